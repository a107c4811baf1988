/*
 * Read-only detail of one repair record: equipment, fault and repair times, cause and solution, an
 * attachment id and three lists of people. Every value is a string, times included, so any date
 * arithmetic or sorting needs parsing first. All three people lists use OperatorEntity, which
 * carries only a name.
 */
package com.meltanix.xunjian.mvp.entity.message;

import java.util.List;

/**
 * 维修记录详情；totalTime 为文本
 */
public class MaintainDetailInfo {
    private String equipName;
    private String faultDate;
    private String stopTime;
    private String repairTime;
    private String faultRsn;
    private String faultSolve;
    private String repairEndTime;
    private String totalTime;
    /**
     * Also a string, like totalTime, so it can only be shown as text or parsed first.
     */
    private String totalStopTime;
    private String fileId;
    /**
     * A plain string here, while FaultTransferEntity models the current handler as an object with
     * dept, position and name.
     */
    private String currentHandler;
    /**
     * Each of these three lists is null when never assigned, so check it before iterating or
     * joining names.
     */
    private List<OperatorEntity> repairMan;
    private List<OperatorEntity> otherRepairMan;
    private List<OperatorEntity> operator;

    public String getEquipName() {
        return equipName;
    }

    public String getFaultDate() {
        return faultDate;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public String getFaultRsn() {
        return faultRsn;
    }

    public String getFaultSolve() {
        return faultSolve;
    }

    public String getRepairEndTime() {
        return repairEndTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getTotalStopTime() {
        return totalStopTime;
    }

    public String getFileId() {
        return fileId;
    }

    public String getCurrentHandler() {
        return currentHandler;
    }

    public List<OperatorEntity> getRepairMan() {
        return repairMan;
    }

    public List<OperatorEntity> getOtherRepairMan() {
        return otherRepairMan;
    }

    public List<OperatorEntity> getOperator() {
        return operator;
    }

    /**
     * 维修人员/操作员
     */
    public static class OperatorEntity {
        private String name;

        public String getName() {
            return name;
        }
    }
}
