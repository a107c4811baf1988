/*
 * Common RecyclerView holder base that the parent and child row holders extend; it adds nothing of
 * its own.
 */
package com.meltanix.xunjian.common.customview.treeview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
