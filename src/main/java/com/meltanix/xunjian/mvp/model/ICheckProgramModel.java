/*
 * Declares one lookup keyed by an id string, taking a listener typed T.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：巡检项
 */
public interface ICheckProgramModel<T> extends BaseModel<T> {

    void requestCheckProgram(String id, T onLoadResultListener);
}
