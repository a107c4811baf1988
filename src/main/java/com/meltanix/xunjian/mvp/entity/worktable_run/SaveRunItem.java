/*
 * Payload for one run within a time slot, with order number, head count, status and two people
 * fields. recep and operator are single strings, so OperatorBean lists must be joined first: ids
 * u1 and u2 become "u1,u2".
 */
package com.meltanix.xunjian.mvp.entity.worktable_run;

/**
 * 保存一次运行（以 Gson 序列化后提交），recep/operator 为逗号分隔的人员 id
 */
public class SaveRunItem {
    private String id;
    private String orderNo;
    private String personNum;
    private String timeRange;
    private String recep;
    private String operator;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setRecep(String recep) {
        this.recep = recep;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
