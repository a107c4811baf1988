/*
 * One inspection item. Its status and remark are writable so answers can be recorded on it, while
 * id, name and checker stay read-only.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

/**
 * 巡检项；也以 JSON 存入本地 ExamineList.item
 */
public class ExamineDataBean {
    private String itemId;
    private String itemName;
    private String checkStatus;
    private String remark;
    private String checkMan;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Has no setter, so a value can only come from parsed data.
     */
    public String getCheckMan() {
        return checkMan;
    }
}
