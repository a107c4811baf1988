/*
 * RecyclerView adapter for the program choice list, where the single row whose position equals
 * currentPos shows a check icon, a highlighted background and blue text. setCurrentSelect moves
 * that mark and refreshes every row.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;

import java.util.List;

public class EquipChooseProgramAdapter extends BaseRecyclerAdapter<ProgramBean> {

    /**
     * -1 matches no position, so no row is highlighted until setCurrentSelect is called.
     */
    private int currentPos = -1;

    public void setCurrentSelect(int position) {
        currentPos = position;
        // Redraws all rows so the previously marked row loses its highlight.
        notifyDataSetChanged();
    }


    public EquipChooseProgramAdapter(Context context, List<ProgramBean> lists) {
        super(context, lists);
    }


    @Override
    public void bindData(BaseViewHolder holder, ProgramBean programBean, int position) {
        TextView tvName = (TextView) holder.findViewById(R.id.tv_item_choose_name);
        ImageView ivIcon = (ImageView) holder.findViewById(R.id.iv_item_choose_icon);
        FrameLayout flChoose = (FrameLayout) holder.findViewById(R.id.fl_item_choose);
        tvName.setText(programBean.getName());
        //根据选中状态显示选中图标
        ivIcon.setVisibility(position == currentPos ? View.VISIBLE : View.GONE);


        // Background and text color follow the same position test as the icon, so all three change
        // together.
        flChoose.setBackgroundResource(position == currentPos ? R.drawable.shape_equip_choose_true : R.drawable.shape_equip_choose_false);
        tvName.setTextColor(position == currentPos ? mContext.getResources().getColor(R.color.border_blue) : mContext.getResources().getColor(R.color.border_gray));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_equip_choose_program;
    }
}
