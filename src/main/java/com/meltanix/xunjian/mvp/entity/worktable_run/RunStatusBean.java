/*
 * Payload naming a record id, one time slot and its new status, all as strings.
 */
package com.meltanix.xunjian.mvp.entity.worktable_run;

/**
 * 保存时间段状态（以 Gson 序列化后提交）
 */
public class RunStatusBean {
    private String id;
    private String timeRange;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
