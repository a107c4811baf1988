/*
 * Read-only row for a sent message with app and flow ids, node number and name, equipment, remark
 * and submit time, all strings. It matches ReceiveMsgEntity without url and currentHandler, so
 * display code shared by both can rely only on these seven getters.
 */
package com.meltanix.xunjian.mvp.entity.message;

/**
 * 我发出的消息
 */
public class SendMsgEntity {
    private String appId;
    private String flowId;
    private String nodeno;
    private String node;
    private String equipName;
    private String remark;
    private String submitTime;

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
}
