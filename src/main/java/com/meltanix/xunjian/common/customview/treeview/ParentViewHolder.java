/*
 * Binds a group header row that shows a department name and an arrow that flips on each tap. The
 * adapter calls setExpandListener, then bindView with its list and the row's position. A tap swaps
 * the arrow image and then reports the position to the listener, which is left to expand or
 * collapse the group.
 */
package com.meltanix.xunjian.common.customview.treeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.mvp.entity.StartManBean;

import java.util.List;

public class ParentViewHolder extends BaseViewHolder {
    public LinearLayout llDep;
    public TextView tvText;
    public ImageView ivArrow;

    ItemDataClickListener listener;

    public ParentViewHolder(View itemView) {
        super(itemView);
        tvText = (TextView) itemView.findViewById(R.id.tv_org_dep);
        ivArrow = (ImageView) itemView.findViewById(R.id.iv_org_arrow);
        llDep = (LinearLayout) itemView.findViewById(R.id.ll_org_dep);
    }

    public void setExpandListener(ItemDataClickListener listener) {
        this.listener = listener;
    }

    /**
     * Belongs to the holder, not the data: the first tap shows the down arrow, the next shows the
     * up arrow, and so on. bindView does not reset it.
     */
    boolean isFirstClick = false;

    public void bindView(List<StartManBean> itemData, final int position) {
        // Only the item at position is read, so the list must hold at least position + 1 entries.
        String dept = itemData.get(position).getDept();
        if(StringUtils.isEmpty(dept)){
            tvText.setText("");
        }else{
            tvText.setText(dept);
        }

        llDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirstClick) {
                    ivArrow.setImageResource(R.mipmap.com_arrow_up);
                } else {
                    ivArrow.setImageResource(R.mipmap.com_arrow_down);
                }
                isFirstClick = !isFirstClick;

                if (listener != null) {
                    listener.click(position);
                }
            }
        });
    }

}
