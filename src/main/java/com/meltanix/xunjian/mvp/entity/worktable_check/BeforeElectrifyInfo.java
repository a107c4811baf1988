/*
 * Read-only detail of one check sheet: its id, two item type strings, the grouped items in
 * showList, and one evaluation and one summary text. Evaluation and summary are wrapped objects,
 * so reading their text takes two null checks, first on getEvaluate() and then on getContent().
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

import java.util.List;

/**
 * 送电前/送电后/运行检查详情
 */
public class BeforeElectrifyInfo {
    private String checkId;
    private String itemType2;
    private String itemType3;
    /**
     * Each entry is a BeforeElectrifyBean group holding its own items.
     */
    private List<BeforeElectrifyBean> showList;
    private EvaluateBean evaluate;
    private SummaryBean summary;

    public String getCheckId() {
        return checkId;
    }

    public String getItemType2() {
        return itemType2;
    }

    public String getItemType3() {
        return itemType3;
    }

    public List<BeforeElectrifyBean> getShowList() {
        return showList;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    /**
     * 评价
     */
    public static class EvaluateBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * 总结
     */
    public static class SummaryBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
