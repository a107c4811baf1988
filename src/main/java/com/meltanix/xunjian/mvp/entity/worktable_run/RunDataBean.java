/*
 * One time slot of a run record, with its status, two person lists and a list of runs, each giving
 * an order number and a head count. Every field has a setter, so a slot can be edited in place or
 * built in code. SaveRunItem carries the same timeRange and status but holds people as a
 * comma-separated id string, so the OperatorBean lists must be joined when moving from this class
 * to that payload.
 */
package com.meltanix.xunjian.mvp.entity.worktable_run;

import java.util.List;

/**
 * 运行记录的一个时间段
 */
public class RunDataBean {
    private String timeRange;
    private String status;
    private List<OperatorBean> operator;
    private List<OperatorBean> recep;
    /**
     * Each entry is one run within this slot.
     */
    private List<DataBean> data;

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<OperatorBean> getOperator() {
        return operator;
    }

    public void setOperator(List<OperatorBean> operator) {
        this.operator = operator;
    }

    public List<OperatorBean> getRecep() {
        return recep;
    }

    public void setRecep(List<OperatorBean> recep) {
        this.recep = recep;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 时间段内的一次运行：序号与人数
     */
    public static class DataBean {
        private String orderNo;
        /**
         * A string, so any total needs parsing first: "3" and "4" give 7 only after
         * Integer.parseInt.
         */
        private String personNum;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPersonNum() {
            return personNum;
        }

        public void setPersonNum(String personNum) {
            this.personNum = personNum;
        }
    }
}
