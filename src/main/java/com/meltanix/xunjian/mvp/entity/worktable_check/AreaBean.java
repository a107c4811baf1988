/*
 * Read-only area id and name pair, both strings with no setters.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

/**
 * 区域
 */
public class AreaBean {
    private String areaid;
    private String areaname;

    public String getAreaid() {
        return areaid;
    }

    public String getAreaname() {
        return areaname;
    }
}
