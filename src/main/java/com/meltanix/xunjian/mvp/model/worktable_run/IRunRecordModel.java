/*
 * Requests one page of run records; results go to onLoadResultListener.
 */
package com.meltanix.xunjian.mvp.model.worktable_run;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IRunRecordModel<T> extends BaseModel<T> {
    void requestRunRecord(String pageNo, String pageSize, T onLoadResultListener);
}
