/*
 * Payload for one test run with record id, order number, status and two people fields. Unlike
 * SaveRunItem it has no time slot or head count, and maintainer and operator are id strings rather
 * than OperatorBean lists.
 */
package com.meltanix.xunjian.mvp.entity.worktable_run;

/**
 * 保存一次试运行（以 Gson 序列化后提交），maintainer/operator 为人员 id
 */
public class SaveTestRunItem {
    private String id;
    private String orderNo;
    private String status;
    private String maintainer;
    private String operator;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMaintainer(String maintainer) {
        this.maintainer = maintainer;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
