/*
 * Read-only row of a run record list with ids for the record, equipment and area, their names, a
 * status and the run date, all strings.
 */
package com.meltanix.xunjian.mvp.entity.worktable_run;

/**
 * 运行记录列表条目，status "1" 为已提交
 */
public class RunRecordListInfo {
    private String id;
    /**
     * Compare with "1".equals(status) so that a null status counts as not submitted.
     */
    private String status;
    private String equipId;
    private String areaId;
    private String equipName;
    private String area;
    private String runDate;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getEquipId() {
        return equipId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getEquipName() {
        return equipName;
    }

    public String getArea() {
        return area;
    }

    public String getRunDate() {
        return runDate;
    }
}
