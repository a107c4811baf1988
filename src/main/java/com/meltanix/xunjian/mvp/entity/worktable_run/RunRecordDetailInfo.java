/*
 * Holds the detail fields of one run record as a mutable bean with no logic: every field is read
 * and written only through its own getter and setter, with no validation, parsing or computed
 * values. Dates and times stay as strings exactly as set, the three totals as ints, and two
 * separate lists carry the run rows and test-run rows.
 */
package com.meltanix.xunjian.mvp.entity.worktable_run;

import java.util.List;

/**
 * Describe：设备运行记录单 详细信息
 */
public class RunRecordDetailInfo {

    private String id;
    private String equipName;
    private String area;
    private String runDate;
    private String recorder;
    /**
     * Kept apart from offTime; setting either one leaves the other unchanged.
     */
    private String offWorkTime;
    /**
     * An int defaulting to 0, so an unset total reads like a real zero; nothing in this class sums
     * runData to fill it.
     */
    private int totalTime;
    private int totalRunTimes;
    private int totalPersonNum;
    private String hurt;
    private String faultHand;
    private String complaint;
    private String repaired;
    private String summary;
    /**
     * Stored as free text; no format is checked and onTime is never compared with offTime here.
     */
    private String onTime;
    private String offTime;
    /**
     * The setter stores the caller's list reference and the getter returns that same list, so
     * edits through either show up here; it is null until set.
     */
    private List<RunDataBean> runData;
    /**
     * Held separately from runData; neither list is ever merged into or derived from the other.
     */
    private List<TestRunDataBean> testRunData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRunDate() {
        return runDate;
    }

    public void setRunDate(String runDate) {
        this.runDate = runDate;
    }

    public String getRecorder() {
        return recorder;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public String getHurt() {
        return hurt;
    }

    public void setHurt(String hurt) {
        this.hurt = hurt;
    }

    public String getFaultHand() {
        return faultHand;
    }

    public void setFaultHand(String faultHand) {
        this.faultHand = faultHand;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getRepaired() {
        return repaired;
    }

    public void setRepaired(String repaired) {
        this.repaired = repaired;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalPersonNum() {
        return totalPersonNum;
    }

    public void setTotalPersonNum(int totalPersonNum) {
        this.totalPersonNum = totalPersonNum;
    }

    public int getTotalRunTimes() {
        return totalRunTimes;
    }

    public void setTotalRunTimes(int totalRunTimes) {
        this.totalRunTimes = totalRunTimes;
    }

    public List<TestRunDataBean> getTestRunData() {
        return testRunData;
    }

    public void setTestRunData(List<TestRunDataBean> testRunData) {
        this.testRunData = testRunData;
    }

    public List<RunDataBean> getRunData() {
        return runData;
    }

    public void setRunData(List<RunDataBean> runData) {
        this.runData = runData;
    }

    public String getOffWorkTime() {
        return offWorkTime;
    }

    public void setOffWorkTime(String offWorkTime) {
        this.offWorkTime = offWorkTime;
    }

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public String getOffTime() {
        return offTime;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }

}
