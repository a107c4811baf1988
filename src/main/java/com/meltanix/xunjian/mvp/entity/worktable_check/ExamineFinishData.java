/*
 * Per-item result for submitting an inspection. It has only setters, so Java code can set the
 * fields but not read them back, and the field names become the JSON keys.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

/**
 * 提交巡检时的单项结果（随 ExamineFinishBean.itemlist 序列化）
 */
public class ExamineFinishData {
    private String itemId;
    private String category;
    private String checkResult;
    private String remark;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
