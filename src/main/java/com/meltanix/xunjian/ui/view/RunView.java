/*
 * Row that shows a run entry's order number and its head count with a "人" suffix. initData() fills
 * it and has to be called after construction.
 */
package com.meltanix.xunjian.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.mvp.entity.worktable_run.RunDataBean;

public class RunView extends LinearLayout {

    private TextView tv_order_num;
    private TextView tv_number;
    private LayoutInflater inflater;

    public RunView(Context context) {
        super(context);
        inflater = LayoutInflater.from(getContext());
        initView();
    }

    public RunView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(getContext());
        initView();
    }

    private void initView() {
        View rootView = inflater.inflate(R.layout.item_detail_run, this);
        tv_order_num = rootView.findViewById(R.id.tv_order_num);
        tv_number = rootView.findViewById(R.id.tv_item_number);
    }

    public void initData(RunDataBean.DataBean dataBean) {

        // Prefixing "" forces the string overload of setText, so a numeric order number is shown
        // as digits and not taken as a resource id.
        tv_order_num.setText(""+dataBean.getOrderNo());
        tv_number.setText(dataBean.getPersonNum()+"人");
    }
}
