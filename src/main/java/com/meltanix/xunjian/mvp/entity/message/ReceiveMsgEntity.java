/*
 * Read-only row for a received message, with the same fields as SendMsgEntity plus url and
 * currentHandler. All values are strings, including node numbers and times.
 */
package com.meltanix.xunjian.mvp.entity.message;

/**
 * 我收到的消息
 */
public class ReceiveMsgEntity {
    private String appId;
    private String flowId;
    private String nodeno;
    private String node;
    private String equipName;
    private String remark;
    private String submitTime;
    /**
     * Only received messages carry a url. SendMsgEntity has no such field.
     */
    private String url;
    /**
     * A plain string, not a handler object.
     */
    private String currentHandler;

    public String getAppId() {
        return appId;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getNodeno() {
        return nodeno;
    }

    public String getNode() {
        return node;
    }

    public String getEquipName() {
        return equipName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getUrl() {
        return url;
    }

    public String getCurrentHandler() {
        return currentHandler;
    }
}
