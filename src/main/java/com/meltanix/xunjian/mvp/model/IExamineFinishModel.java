package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：维修详情检查通过
 */
public interface IExamineFinishModel<T> extends BaseModel<T> {
    /**
     * Same two-string and listener shape as IRejectModel.requestReject.
     */
    void requestExamineFinish(String checkId, String item, T onLoadResultListener);
}
