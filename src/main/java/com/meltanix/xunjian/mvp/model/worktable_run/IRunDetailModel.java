package com.meltanix.xunjian.mvp.model.worktable_run;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Fetches one run record's detail by id. onLoadResultListener receives the result.
 */
public interface IRunDetailModel<T> extends BaseModel<T> {
    void requestRunDetail(String id, T onLoadResultListener);
}
