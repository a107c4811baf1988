/*
 * Holds one fault repair record made of identifying fields, time strings, staff names, fault text
 * and two numeric totals, with getters, setters and a debug toString. No method derives one field
 * from another, so the caller must keep times and totals consistent. Every field starts null.
 */
package com.meltanix.xunjian.mvp.entity;

/**
 * explain：故障检修
 */

public class RepairTable {
    private String equipId;           //设备ID
    private String areaId;            //所属区域
    /**
     * All four time values are kept as raw strings, so their format is whatever the setter was
     * given and nothing here parses or orders them.
     */
    private String faultDate;           //故障时间
    private String stopTime;         //停机时间
    private String repairTime;       //本人维修时间
    private String repairMan;        //维修人员
    private String otherRepairMan;   //其他维修人员
    private String operator;          //操作人员
    private String faultDesc;         //故障描述
    /**
     * Only the file id string is kept; the image itself is not held by this object.
     */
    private String fileId;            //图类说明
    private String faultRsn;          //故障原因
    private String faultSolve;        //解决方法
    private String repairEndTime;     //修理完毕时间
    /**
     * Boxed Double lets an unset total stay null instead of reading as 0.0. totalTime and
     * totalStopTime are never computed from the time strings here; they keep whatever was last
     * set.
     */
    private Double totalTime;         //总时间
    private Double totalStopTime;     //停机时间总和

    public String getEquipId() {
        return equipId;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getFaultDate() {
        return faultDate;
    }

    public void setFaultDate(String faultDate) {
        this.faultDate = faultDate;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public String getRepairMan() {
        return repairMan;
    }

    public void setRepairMan(String repairMan) {
        this.repairMan = repairMan;
    }

    public String getOtherRepairMan() {
        return otherRepairMan;
    }

    public void setOtherRepairMan(String otherRepairMan) {
        this.otherRepairMan = otherRepairMan;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFaultRsn() {
        return faultRsn;
    }

    public void setFaultRsn(String faultRsn) {
        this.faultRsn = faultRsn;
    }

    public String getFaultSolve() {
        return faultSolve;
    }

    public void setFaultSolve(String faultSolve) {
        this.faultSolve = faultSolve;
    }

    public String getRepairEndTime() {
        return repairEndTime;
    }

    public void setRepairEndTime(String repairEndTime) {
        this.repairEndTime = repairEndTime;
    }

    /**
     * May return null; assigning the result to a primitive double unboxes it and throws
     * NullPointerException when the total was never set.
     */
    public Double getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Double totalTime) {
        this.totalTime = totalTime;
    }

    public Double getTotalStopTime() {
        return totalStopTime;
    }

    public void setTotalStopTime(Double totalStopTime) {
        this.totalStopTime = totalStopTime;
    }

    /**
     * Prints fields in declaration order with string values quoted and the two totals unquoted; an
     * unset field prints as null.
     */
    @Override
    public String toString() {
        return "RepairTable{" +
                "equipId='" + equipId + '\'' +
                ", faultDate='" + faultDate + '\'' +
                ", stopTime='" + stopTime + '\'' +
                ", repairTime='" + repairTime + '\'' +
                ", repairMan='" + repairMan + '\'' +
                ", otherRepairMan='" + otherRepairMan + '\'' +
                ", operator='" + operator + '\'' +
                ", faultDesc='" + faultDesc + '\'' +
                ", fileId='" + fileId + '\'' +
                ", faultRsn='" + faultRsn + '\'' +
                ", faultSolve='" + faultSolve + '\'' +
                ", repairEndTime='" + repairEndTime + '\'' +
                ", totalTime=" + totalTime +
                ", totalStopTime=" + totalStopTime +
                '}';
    }
}
