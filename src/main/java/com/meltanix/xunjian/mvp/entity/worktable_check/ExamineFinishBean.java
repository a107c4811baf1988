/*
 * Wraps a single list of ExamineFinishData entries; it stays null until setItemlist is called.
 */
package com.meltanix.xunjian.mvp.entity.worktable_check;

import java.util.List;

public class ExamineFinishBean {
    private List<ExamineFinishData> itemlist;

    public List<ExamineFinishData> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<ExamineFinishData> itemlist) {
        this.itemlist = itemlist;
    }
}
