package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface ISetStartModel<T> extends BaseModel<T> {

  /**
   * flag is passed as a string, not as a boolean.
   */
  void requestSetStart(String flag, String contactId, T onLoadResultListener);
}
