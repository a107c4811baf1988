/*
 * Declares one request taking only a listener of the generic type T.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface ICheckAreaModel<T> extends BaseModel<T> {

    void requestCheckArea(T onLoadResultListener);
}
