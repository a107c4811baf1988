package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface ISearchManModel<T> extends BaseModel<T> {

    /**
     * name and depId are both strings; swapping them still compiles.
     */
    void requestSearchMan(String name, String depId, T onLoadResultListener);
}
