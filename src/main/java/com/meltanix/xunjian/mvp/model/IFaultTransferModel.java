/*
 * Declares one paged request: an id string, int page and pageSize, then a T listener.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IFaultTransferModel<T> extends BaseModel<T> {

  void request(String id, int page, int pageSize, T onLoadResultListener);
}
