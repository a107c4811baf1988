/*
 * Declares three calls sharing one listener type T: two are keyed by an id string, while
 * commitRepair takes a whole RepairTable entity instead.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;
import com.meltanix.xunjian.mvp.entity.RepairTable;

public interface IMaintainDetailModel<T> extends BaseModel<T> {

    void requestMaintainDetail(String id, T onCallResultListener);

    void commitRepair(RepairTable table, T onCallResultListener);

    void requestMaintainExamine(String id, T onCallResultListener);
}
