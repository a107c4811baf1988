package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：巡检列表 结束巡检
 */
public interface IFinishCheckModel<T> extends BaseModel<T> {

    /**
     * Same two-string shape as IRejectModel and IExamineFinishModel.
     */
    void requestFinish(String checkId, String type, T onLoadResultListener);
}
