package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：巡检列表获取数据Model
 */
public interface ICheckListModel<T> extends BaseModel<T> {

    /**
     * pageNo is passed as a string, not as an int.
     */
    void requestCheckList(String date, String pageNo, String checkType, T onLoadResultListener);
}
