package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IDepManModel<T> extends BaseModel<T> {

    /**
     * Same depId parameter as ISearchManModel.requestSearchMan, but without its name.
     */
    void requestDepMan(String depId, T onLoadResultListener);
}
