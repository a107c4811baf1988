/*
 * Declares one request that takes nothing but a listener of type T.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IStartManModel<T> extends BaseModel<T> {

    void requestStartMan(T onLoadResultListener);
}
