/*
 * Read-only two-level tree of inspection items: a category holds titled groups, and each group
 * holds ExamineDataBean items. category is a string, so testing for the first tab needs
 * "1".equals(category).
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

import java.util.List;

/**
 * 巡检分类：category "1" 为第一页签
 */
public class ExamineListBean {
    private String category;
    private List<ContentBean> content;

    public String getCategory() {
        return category;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * 巡检分组
     */
    public static class ContentBean {
        private String title;
        private List<ExamineDataBean> data;

        public String getTitle() {
            return title;
        }

        public List<ExamineDataBean> getData() {
            return data;
        }
    }
}
