package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface ICurrentErrorModel<T> extends BaseModel<T> {

    /**
     * Two string ids in a row; swapping id and userId still compiles.
     */
    void requestCurrentError(String id, String userId, T onLoadResultListener);
}
