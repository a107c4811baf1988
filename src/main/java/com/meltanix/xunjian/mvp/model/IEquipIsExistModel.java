/*
 * Declares one request keyed by equipId, checkDate and checkType strings, plus a listener of type
 * T.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IEquipIsExistModel<T> extends BaseModel<T> {

    void requestEquipIsExist(String equipId, String checkDate, String checkType, T onLoadResultListener);

}
