/*
 * Read-only row that shows one RecordDetailBean.DataBean as a standard-or-time line, the
 * repairer's name, the item name, the remark and a status icon. The setData overloads chain
 * together, and each one adds a single step: first the top padding, then the choice of which of
 * the two divider lines is shown. Every overload needs titleId, because it decides what the first
 * line holds.
 */
package com.meltanix.xunjian.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.mvp.entity.worktable_check.RecordDetailBean;

public class RecordDetailItemView extends LinearLayout {

    TextView tvStandard;
    TextView tvMan;
    LinearLayout itemContent;
    TextView tvName;
    TextView tvRemark;
    private View viewLine1;
    private View viewLine0;
    private ImageView ivState;
    private String checkType;

    public RecordDetailItemView(Context context) {
        super(context);
       init();
    }

    public RecordDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_record_detail, this);
        itemContent = root.findViewById(R.id.ll_detail_content);
        tvStandard = root.findViewById(R.id.tv_item_standard);
        tvMan = root.findViewById(R.id.tv_item_man);
        tvName = root.findViewById(R.id.tv_item_area);
        tvRemark = root.findViewById(R.id.tv_item_remark);
        viewLine1 = root.findViewById(R.id.view_line_01);
        viewLine0 = root.findViewById(R.id.view_line_00);
        ivState = root.findViewById(R.id.iv_detail_state);
    }


    /**
     * A null titleId fails the equals check, so it shows the check standard like any other title
     * that does not match.
     */
    public void setData(RecordDetailBean.DataBean dataBean, String titleId) {
        // this title shows the check time instead of the check standard
        if (!"e5b290068e91470ea53b500b4e649e5f".equals(titleId)) {
            tvStandard.setText(dataBean.getCheckStandard());
        } else {
            tvStandard.setText(dataBean.getCheckTime());
        }
        tvMan.setText("维修员-"+dataBean.getCheckMan());
        tvName.setText(dataBean.getItemName());
        tvRemark.setText(dataBean.getRemark());
        // Only "1" and "2" set an icon. Any other status leaves ivState with whatever image it
        // already had, which is the previous row's icon if the same view is filled again.
        if("1".equals(dataBean.getCheckStatus())){
            ivState.setImageResource(R.mipmap.iv_detail_normal);
        }else if("2".equals(dataBean.getCheckStatus())){
            ivState.setImageResource(R.mipmap.iv_detail_error);
        }

    }

    /**
     * Top padding comes from the caller, the bottom is fixed at 30 pixels and both sides at 0.
     */
    public void setData(RecordDetailBean.DataBean dataBean, int padding, String titleId) {
        setData(dataBean,titleId);
        itemContent.setPadding(0, padding, 0, 30);
    }

    /**
     * When flag is true, only view_line_01 is visible; when it is false, only view_line_00 is
     * visible.
     */
    public void setData(RecordDetailBean.DataBean dataBean, int padding, boolean flag, String titleId) {
        setData(dataBean, padding, titleId);
        if (flag) {
            viewLine1.setVisibility(View.VISIBLE);
            viewLine0.setVisibility(View.GONE);
        } else {
            viewLine1.setVisibility(View.GONE);
            viewLine0.setVisibility(View.VISIBLE);
        }
    }

}
