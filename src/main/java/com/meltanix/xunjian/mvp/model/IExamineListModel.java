package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IExamineListModel<T> extends BaseModel<T> {

    /**
     * time and time1 are both strings, so only their position tells them apart.
     */
    void requestExamineList(String status, String time,String time1, T onLoadResultListener);
}
