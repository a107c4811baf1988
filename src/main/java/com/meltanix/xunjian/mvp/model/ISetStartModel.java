package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface ISetStartModel<T> extends BaseModel<T> {

  /**
   * progress is passed as a string, not as a number.
   */
  void requestSetStart(String id, String progress, T onLoadResultListener);
}
