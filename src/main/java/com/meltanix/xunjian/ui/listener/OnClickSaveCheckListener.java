/*
 * Callback that takes one check item's status, id, remark and time to save.
 */
package com.meltanix.xunjian.ui.listener;

public interface OnClickSaveCheckListener {
    void saveCheck(String state, String itemId, String remark, String time);
}
