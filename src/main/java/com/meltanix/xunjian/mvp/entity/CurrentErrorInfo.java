/*
 * Carries one fault entry as nine plain string fields with matching getters and setters and no
 * logic. Nothing is validated or parsed, and every field stays null until set, so readers must
 * handle null for any value that was never supplied.
 */
package com.meltanix.xunjian.mvp.entity;

public class CurrentErrorInfo {
    private String appId;
    private String equipName;
    private String flowId;
    /**
     * node and nodeno are two independent strings; the class never checks them against each other.
     */
    private String node;
    private String nodeno;
    private String statusType;
    /**
     * Held as unparsed text, so sorting or comparing by time is left to the caller.
     */
    private String submitTime;
    /**
     * Stored as given; no URL format is checked here.
     */
    private String url;
    private String remark;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getNodeno() {
        return nodeno;
    }

    public void setNodeno(String nodeno) {
        this.nodeno = nodeno;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
