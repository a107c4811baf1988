package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IMessageInformModel<T> extends BaseModel<T> {

    /**
     * isParticipants is passed as a string, not as a boolean.
     */
    void requestMessageInform(String userId, String isParticipants, T onLoadResultListener);
}
