package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：通电前维修检查model
 */
public interface IBeforeElectrifyModel<T> extends BaseModel<T> {
    /**
     * Parameter order differs from IEntranceNoticeModel.requestEntranceNotice, so match arguments
     * by name.
     */
    void requestBeforeElectrify(String equipId, String programId, String lastTime, String cableSource, String cableWire, T onLoadResultListener);
    void requestSaveItem(String items, T onLoadResultListener);
}
