/*
 * Read-only row that shows one ExamineDataBean as the repairer's name, the item name, the remark
 * and a status icon, with the standard line always hidden. The setData overloads chain together,
 * and each one adds a single step: first the top padding, then the choice of which of the two
 * divider lines is shown.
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
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineDataBean;

public class ExamineDetailItemView extends LinearLayout {

    TextView tvStandard;
    TextView tvMan;
    LinearLayout itemContent;
    TextView tvName;
    TextView tvRemark;
    private View viewLine1;
    private View viewLine0;
    private ImageView ivState;
    private String checkType;

    public ExamineDetailItemView(Context context) {
        super(context);
       init();
    }

    public ExamineDetailItemView(Context context, AttributeSet attrs) {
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
     * Status "1" picks the normal icon and "2" the error icon; anything else, including null,
     * picks the not-applicable icon, so every call sets some icon. tvStandard is hidden on every
     * call, so this row never shows a standard.
     */
    public void setData(ExamineDataBean dataBean){
        tvStandard.setVisibility(GONE);
        tvMan.setText("维修员-"+dataBean.getCheckMan());
        tvName.setText(dataBean.getItemName());
        tvRemark.setText(dataBean.getRemark());
        if("1".equals(dataBean.getCheckStatus())){
            ivState.setImageResource(R.mipmap.iv_detail_normal);
        }else if("2".equals(dataBean.getCheckStatus())){
            ivState.setImageResource(R.mipmap.iv_detail_error);
        }else{
            ivState.setImageResource(R.mipmap.iv_detail_nofit);
        }

    }

    /**
     * Top padding comes from the caller, the bottom is fixed at 30 pixels and both sides at 0; for
     * example, padding 20 gives 0, 20, 0, 30.
     */
    public void setData(ExamineDataBean dataBean, int padding) {
        setData(dataBean);
        itemContent.setPadding(0, padding, 0, 30);
    }

    /**
     * When flag is true, view_line_01 is shown and view_line_00 is hidden; when it is false they
     * swap, so exactly one divider is visible.
     */
    public void setData(ExamineDataBean dataBean, int padding, boolean flag) {
        setData(dataBean, padding);
        if (flag) {
            viewLine1.setVisibility(View.VISIBLE);
            viewLine0.setVisibility(View.GONE);
        } else {
            viewLine1.setVisibility(View.GONE);
            viewLine0.setVisibility(View.VISIBLE);
        }
    }

}
