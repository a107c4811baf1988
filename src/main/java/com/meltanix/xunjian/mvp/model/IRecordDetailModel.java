/*
 * Declares one request keyed by an id string, with a listener T.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IRecordDetailModel<T> extends BaseModel<T> {

    void requestRecordDetail(String id, T onLoadResultListener);
}
