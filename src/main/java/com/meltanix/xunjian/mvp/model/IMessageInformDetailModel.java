/*
 * Declares one detail request keyed by an id string, with a T listener.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IMessageInformDetailModel<T> extends BaseModel<T> {

    void requestMessageInformDetail(String id, T onLoadResultListener);
}
