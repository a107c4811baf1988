package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface ICurrentErrorModel<T> extends BaseModel<T> {

    /**
     * Two strings in a row; swapping pageNo and pageSize still compiles.
     */
    void requestCurrentError(String pageNo, String pageSize, T onLoadResultListener);
}
