package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface ISearchManModel<T> extends BaseModel<T> {

    /**
     * depId and key are both strings; swapping them still compiles.
     */
    void requestSearchMan(String depId, String key, T onLoadResultListener);
}
