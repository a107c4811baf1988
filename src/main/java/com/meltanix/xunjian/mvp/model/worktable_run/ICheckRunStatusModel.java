package com.meltanix.xunjian.mvp.model.worktable_run;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Checks the run status for a date and equipment id. onLoadResultListener receives the result.
 */
public interface ICheckRunStatusModel<T> extends BaseModel<T> {
    void check(String date, String equipId, T onLoadResultListener);
}
