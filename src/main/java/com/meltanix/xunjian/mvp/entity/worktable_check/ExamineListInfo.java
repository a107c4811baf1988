/*
 * Summarises one entry awaiting review by checkId, equipment name and area, plus a showList of
 * ExamineListBean items, the same element type ExamineDetailInfo holds.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

import java.util.List;

/**
 * explain：待审核列表数据
 */

public class ExamineListInfo {
    private String checkId;
    private String equipName;
    private String area;
    private List<ExamineListBean> showList;

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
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

    public List<ExamineListBean> getShowList() {
        return showList;
    }

    /**
     * Keeps the reference passed in, not a copy.
     */
    public void setShowList(List<ExamineListBean> showList) {
        this.showList = showList;
    }
}
