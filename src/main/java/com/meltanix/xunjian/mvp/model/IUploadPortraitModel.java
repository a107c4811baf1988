/*
 * Declares one request that takes a java.io.File handle and a listener typed T.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

import java.io.File;

public interface IUploadPortraitModel<T> extends BaseModel<T> {

    void requestPortrait(File file, T onLoadResultListener);
}
