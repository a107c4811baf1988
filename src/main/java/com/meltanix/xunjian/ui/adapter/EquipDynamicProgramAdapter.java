/*
 * RecyclerView adapter for program rows on the dynamic screen, showing each program's name and a
 * status badge whose background, text color and label are chosen from the status code.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;

import java.util.List;

public class EquipDynamicProgramAdapter extends BaseRecyclerAdapter<ProgramBean> {

    public EquipDynamicProgramAdapter(Context context, List<ProgramBean> lists) {
        super(context, lists);
    }

    @Override
    public void bindData(BaseViewHolder holder, ProgramBean programBean, int position) {
        TextView tvName = (TextView) holder.findViewById(R.id.tv_item_dynamic_name);
        TextView tvState = (TextView) holder.findViewById(R.id.tv_item_dynamic_state);

        tvName.setText(programBean.getName());

        String state;
        // Status "2" shows the fault badge with white text, and "1" shows the normal badge.
        if ("2".equals(programBean.getStatus())) {
            tvState.setBackgroundResource(R.drawable.shape_state_error_bg);
            tvState.setTextColor(mContext.getResources().getColor(R.color.white));
            state = "故障";
        } else if ("1".equals(programBean.getStatus())) {
            tvState.setBackgroundResource(R.drawable.shape_state_doneexamine_bg);
            tvState.setTextColor(mContext.getResources().getColor(R.color.color_state_doneexamine));
            state = "正常";
        } else {
            tvState.setBackgroundResource(R.drawable.shape_state_checking_bg);
            tvState.setTextColor(mContext.getResources().getColor(R.color.color_state_checking));
            state = "检查中";
        }
        // Each branch sets background, color and label, so a recycled badge never keeps its old
        // style.
        tvState.setText(state);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_equip_dynamic_program;
    }
}
