package com.meltanix.xunjian.ui.adapter.worktable_run;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.mvp.entity.worktable_run.TestRunDataBean;

import java.util.List;

/**
 * Binds each TestRunDataBean to a row with its order number, a pair of state icons, and the first
 * maintainer's and first operator's names. A divider is drawn under every row except the last.
 */
public class TestRunAdapter extends BaseRecyclerAdapter<TestRunDataBean> {
    public TestRunAdapter(Context context, List<TestRunDataBean> testRunInfo) {
        super(context, testRunInfo);
    }

    @Override
    public void bindData(BaseViewHolder holder, TestRunDataBean item, int position) {
        TextView tv_number = (TextView) holder.findViewById(R.id.tv_item_number);
        ImageView state_normal = (ImageView) holder.findViewById(R.id.iv_state_normal);
        ImageView state_error = (ImageView) holder.findViewById(R.id.iv_state_error);
        TextView tv_maintain = (TextView) holder.findViewById(R.id.tv_item_maintain);
        TextView tv_operator = (TextView) holder.findViewById(R.id.tv_item_operator);
        View view_line = holder.findViewById(R.id.view_test_line);

        // The size comes from the backing list at bind time. With 4 items, position 3 hides the
        // line and positions 0 to 2 show it.
        int size = getLists().size();
        if (position == size - 1) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }

        tv_number.setText("" + item.getOrderNo());
        // Status "1" highlights the normal icon. Any other value, including null, highlights the
        // error icon instead, and both icons are set in each case so recycled rows are reset.
        if ("1".equals(item.getStatus())) {
            state_normal.setBackgroundResource(R.drawable.icon_run_normal_selected);
            state_error.setBackgroundResource(R.drawable.icon_run_error_normal);
        } else {
            state_normal.setBackgroundResource(R.drawable.icon_run_normal_normal);
            state_error.setBackgroundResource(R.drawable.icon_run_error_selected);
        }
        // Only the first entry of each list is shown, so both lists must hold at least one element
        // or get(0) throws.
        tv_maintain.setText(item.getMaintainer().get(0).getUserName());
        tv_operator.setText(item.getOperator().get(0).getUserName());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.test_run;
    }
}
