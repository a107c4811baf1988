/*
 * Holds the detail of one work order awaiting review: check type, equipment name, area, finish
 * time, current handler, node number and node name, plus a showList of ExamineListBean items.
 * ExamineListInfo uses that same element type, so items from the list view fit here unchanged.
 * Every field is a plain value with no checks.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

import java.util.List;

/**
 * explain：待审核工单实体类
 */

public class ExamineDetailInfo {
    private String checkType;
    private String equipName;
    private String area;
    private String finishTime;
    private String currentHandler;
    /**
     * nodeNo and node are separate strings, and no code here ties one to the other.
     */
    private String nodeNo;
    private String node;
    /**
     * Null until setShowList is called, so callers must handle null before iterating.
     */
    private List<ExamineListBean> showList;

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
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

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCurrentHandler() {
        return currentHandler;
    }

    public void setCurrentHandler(String currentHandler) {
        this.currentHandler = currentHandler;
    }

    public String getNodeNo() {
        return nodeNo;
    }

    public void setNodeNo(String nodeNo) {
        this.nodeNo = nodeNo;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public List<ExamineListBean> getShowList() {
        return showList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getShowList.
     */
    public void setShowList(List<ExamineListBean> showList) {
        this.showList = showList;
    }
}
