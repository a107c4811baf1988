package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：评价和总结保存
 */
public interface IEvalAndSumSaveModel<T> extends BaseModel<T> {
    /**
     * Three strings in a row; swapping type and dataval still compiles.
     */
    void requestEvalAndSumSave(String checkId, String type, String dataval, T onLoadResultListener);
}
