/*
 * Declares two requests sharing listener type T: getAreas takes no query arguments, getProgramById
 * takes an id string.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：设备列表Model
 */
public interface IEquipModel<T> extends BaseModel<T> {

    void getAreas(T onLoadResultListener);

    void getProgramById(String id,T onLoadResultListener);
}
