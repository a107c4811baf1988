/*
 * Read-only row of a check sheet list with ids, equipment, type, two status fields, finish time,
 * node and remark, all strings. status and checkStatus are separate fields, so code must read the
 * right one. checkId is also a field name in BeforeElectrifyInfo and SaveItemBean.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

/**
 * 检查单列表条目
 */
public class CheckListBean {
    private String checkId;
    private String equipId;
    private String equipName;
    private String checkType;
    private String status;
    private String checkStatus;
    private String finishTime;
    private String node;
    private String remark;

    public String getCheckId() {
        return checkId;
    }

    public String getEquipId() {
        return equipId;
    }

    public String getEquipName() {
        return equipName;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getStatus() {
        return status;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getNode() {
        return node;
    }

    public String getRemark() {
        return remark;
    }
}
