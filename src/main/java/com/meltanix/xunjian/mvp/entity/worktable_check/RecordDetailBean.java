/*
 * One titled check group of an audited record, with a title id and its items. Each item is
 * read-only with name, standard, time, status, checker and remark, and type is the only writable
 * field.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

import java.util.List;

/**
 * 已审核记录的检查分组；type 只用于界面
 */
public class RecordDetailBean {
    private String title;
    private String titleId;
    /**
     * Has no fixed values here. The setter stores whatever string it is given.
     */
    private String type;
    /**
     * This nested DataBean is not the one in BeforeElectrifyBean: it adds checkMan and has no
     * itemId or setters.
     */
    private List<DataBean> data;

    public String getTitle() {
        return title;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 检查项
     */
    public static class DataBean {
        private String itemName;
        private String checkStandard;
        private String checkTime;
        private String checkStatus;
        private String checkMan;
        private String remark;

        public String getItemName() {
            return itemName;
        }

        public String getCheckStandard() {
            return checkStandard;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getCheckMan() {
            return checkMan;
        }

        public String getRemark() {
            return remark;
        }
    }
}
