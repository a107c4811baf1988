/*
 * Read-only row of a fault handover list with equipment name, last handover time, status type,
 * node name and number, remark and url. Unlike in the message entities, the current handler is a
 * nested object with department, position and name. Showing it therefore needs a null check on the
 * object before its fields are read.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

/**
 * 故障移交列表条目
 */
public class FaultTransferEntity {
    private String equipName;
    private String lastHandTime;
    private CurrentHandlerBean currentHandler;
    private String statusType;
    private String node;
    private String nodeno;
    private String remark;
    private String url;

    public String getEquipName() {
        return equipName;
    }

    public String getLastHandTime() {
        return lastHandTime;
    }

    public CurrentHandlerBean getCurrentHandler() {
        return currentHandler;
    }

    public String getStatusType() {
        return statusType;
    }

    public String getNode() {
        return node;
    }

    public String getNodeno() {
        return nodeno;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 当前处理人
     */
    public static class CurrentHandlerBean {
        private String dept;
        private String position;
        private String name;

        public String getDept() {
            return dept;
        }

        public String getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }
    }
}
