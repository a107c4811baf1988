// 按 greenDAO 3.2.2 生成代码的形式手写，代替 greenDAO 生成器的输出。
package com.meltanix.xunjian.dao;

/**
 * 本地保存的巡检分组：item 为该分组 ExamineDataBean 列表的 JSON。
 */
public class ExamineList {

    /**
     * Boxed Long, so null marks an entity that has not been inserted yet. The database assigns the
     * id on insert.
     */
    private Long id;
    private String checkId;
    private String category;
    private String title;
    private String item;

    public ExamineList(Long id, String checkId, String category, String title, String item) {
        this.id = id;
        this.checkId = checkId;
        this.category = category;
        this.title = title;
        this.item = item;
    }

    /**
     * Used to create an entity that is filled field by field through the setters.
     */
    public ExamineList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCheckId() {
        return this.checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItem() {
        return this.item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
