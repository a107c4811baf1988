package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

import java.io.File;

public interface IUploadFileModel<T> extends BaseModel<T>{
    /**
     * Receives a File handle alongside the parentId string, not the file's bytes.
     */
    void upload(String parentId, File file, T onLoadResultListener);
}
