package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：通电前维修检查model
 */
public interface IBeforeElectrifyModel<T> extends BaseModel<T> {
    /**
     * Five strings in a row; swapped arguments still compile.
     */
    void requestBeforeElectrify(String checkId, String checkDate, String equipId, String checkType, String itemTypeId, T onLoadResultListener);
    void requestSaveItem(String items, T onLoadResultListener);
}
