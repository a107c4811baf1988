package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IExamineListModel<T> extends BaseModel<T> {

    /**
     * checkDate and equipId are both strings, so only their position tells them apart.
     */
    void requestExamineList(String checkId, String checkDate,String equipId, T onLoadResultListener);
}
