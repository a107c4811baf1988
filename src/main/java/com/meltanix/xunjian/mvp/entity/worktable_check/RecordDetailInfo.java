/*
 * Holds one reviewed work order: header fields like ExamineDetailInfo but without node, a showList
 * of RecordDetailBean items, and two EvaAndSumBean entries, evaluate and summary. Both entries use
 * the one nested type, each carrying content, a datetime string and an operator. Every field,
 * including the nested objects, stays null until set.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

import java.util.List;

/**
 * explain：已审核
 */

public class RecordDetailInfo {
    private String area;
    private String checkType;
    private String equipName;
    private String finishTime;
    private String currentHandler;
    private String nodeNo;
    private List<RecordDetailBean> showList;

    /**
     * Static nested, so an instance needs no enclosing RecordDetailInfo. Because one type serves
     * both evaluate and summary, a field added here appears in both.
     */
    public static class EvaAndSumBean {
        private String content;
        private String datetime;
        private String operator;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Kept as raw text; no date parsing or format check happens here.
         */
        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }
    }
    /**
     * evaluate and summary are set independently, so either can be null while the other is filled;
     * check each before reading its content.
     */
    private EvaAndSumBean evaluate;
    private EvaAndSumBean summary;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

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

    /**
     * Returns the stored reference; it is null until setShowList is called.
     */
    public List<RecordDetailBean> getShowList() {
        return showList;
    }

    public void setShowList(List<RecordDetailBean> showList) {
        this.showList = showList;
    }

    public EvaAndSumBean getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(EvaAndSumBean evaluate) {
        this.evaluate = evaluate;
    }

    public EvaAndSumBean getSummary() {
        return summary;
    }

    public void setSummary(EvaAndSumBean summary) {
        this.summary = summary;
    }
}
