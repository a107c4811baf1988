package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.IBaseModel;

/**
 * Extends IBaseModel, unlike the other models here, which extend BaseModel.
 */
public interface ISendReceiveMsgModel<T> extends IBaseModel<T> {

  /**
   * pageNo and pageSize are plain ints, so swapping them still compiles.
   */
  void request(int pageNo, int pageSize, T onLoadResultListener);
}
