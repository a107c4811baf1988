/*
 * Mutable test run with an order number, a status, and lists of maintainers and operators as
 * OperatorBean. SaveTestRunItem holds people as id strings, so each list must be turned into ids
 * to fill that payload.
 */
package com.meltanix.xunjian.mvp.entity.worktable_run;

import java.util.List;

/**
 * 试运行记录
 */
public class TestRunDataBean {
    private String orderNo;
    private String status;
    /**
     * Stays null until parsed or set.
     */
    private List<OperatorBean> maintainer;
    private List<OperatorBean> operator;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<OperatorBean> getMaintainer() {
        return maintainer;
    }

    public void setMaintainer(List<OperatorBean> maintainer) {
        this.maintainer = maintainer;
    }

    public List<OperatorBean> getOperator() {
        return operator;
    }

    public void setOperator(List<OperatorBean> operator) {
        this.operator = operator;
    }
}
