package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：继续进入 下一步
 */
public interface IEntranceNoticeModel<T> extends BaseModel<T> {
    /**
     * Five strings in a row; swapped arguments still compile.
     */
    void requestEntranceNotice(String title, String content, String fileId, String readerType, String reader, T onLoadResultListener);
}
