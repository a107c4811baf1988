package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：巡检列表获取数据Model
 */
public interface ICheckListModel<T> extends BaseModel<T> {

    /**
     * isAll and status are passed as strings, not as booleans or ints.
     */
    void requestCheckList(String areaId, String isAll, String status, T onLoadResultListener);
}
