/*
 * Callback a group header holder uses to report a tap on its position.
 */
package com.meltanix.xunjian.common.customview.treeview;

public interface ItemDataClickListener {
    void click(int position);
}
