package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：继续进入 下一步
 */
public interface IEntranceNoticeModel<T> extends BaseModel<T> {
    /**
     * Parameter order differs from IBeforeElectrifyModel.requestBeforeElectrify, so match
     * arguments by name.
     */
    void requestEntranceNotice(String equipId, String lastTime, String cableSource, String programId, String cableWire, T onLoadResultListener);
}
