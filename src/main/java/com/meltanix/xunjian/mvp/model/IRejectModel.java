package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：维修详情打回
 */
public interface IRejectModel<T> extends BaseModel<T> {
    /**
     * Same two-string shape as requestFinish and requestExamineFinish.
     */
    void requestReject(String id, String remark, T onLoadResultListener);
}
