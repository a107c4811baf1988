/*
 * Adds no methods; it only extends BaseModel with the same type parameter T.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IEquipChooseModel<T> extends BaseModel<T> {
}
