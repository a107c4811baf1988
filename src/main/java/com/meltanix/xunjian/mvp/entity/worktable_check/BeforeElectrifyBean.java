/*
 * One titled group of check items, used as an entry of BeforeElectrifyInfo.showList. The title and
 * item list are read-only. The expand flag and each item's status, remark and time are writable,
 * so the screen can record answers in place on these same objects.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

import java.util.List;

/**
 * 送电前/送电后/运行检查的分组；expand 只用于界面展开状态
 */
public class BeforeElectrifyBean {
    private String title;
    private List<DataBean> data;
    /**
     * Defaults to false, so every group starts collapsed unless set.
     */
    private boolean expand;

    public String getTitle() {
        return title;
    }

    public List<DataBean> getData() {
        return data;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * 检查项：选定的时间读写同一个 checkTime
     */
    public static class DataBean {
        private String itemId;
        private String itemName;
        private String checkStandard;
        private String checkTime;
        private String checkStatus;
        private String remark;

        public String getItemId() {
            return itemId;
        }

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

        /**
         * Stores whatever string it is given. No check of allowed values happens here.
         */
        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }
    }
}
