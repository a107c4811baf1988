package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IMessageInformModel<T> extends BaseModel<T> {

    /**
     * pageNo and pageSize are passed as strings, not as ints.
     */
    void requestMessageInform(String pageNo, String pageSize, T onLoadResultListener);
}
