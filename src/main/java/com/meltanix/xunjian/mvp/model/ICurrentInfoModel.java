/*
 * Adds one argument-free request to BaseModel, taking just a T listener.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface ICurrentInfoModel<T> extends BaseModel<T> {

    void requestCurrentInfo(T onLoadResultListener);
}
