/*
 * Payload for saving one check item: sheet id, item id, result, date-time and remark.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

/**
 * 保存单个检查项（以 Gson 序列化后提交）
 */
public class SaveItemBean {
    private String checkId;
    private String itemId;
    private String checkResult;
    /**
     * A plain string, with no format enforced here.
     */
    private String checkDateTime;
    /**
     * Fields never set stay null, and by default Gson leaves null fields out of its output.
     */
    private String remark;

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public void setCheckDateTime(String checkDateTime) {
        this.checkDateTime = checkDateTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
