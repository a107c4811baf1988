/*
 * Read-only equipment entry with id, name and status, plus a writable selection flag.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

/**
 * 设备（项目）；isSelected 只用于界面选中状态
 */
public class ProgramBean {
    private String id;
    private String name;
    private String status;
    /**
     * Starts false unless the parsed data carries an isSelected value.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
    }
}
