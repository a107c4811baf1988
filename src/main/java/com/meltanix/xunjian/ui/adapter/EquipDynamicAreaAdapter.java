/*
 * RecyclerView adapter for area rows on the dynamic screen: names colored in a five-color cycle by
 * position, and a divider shown under the one row that setCurrentSelect marks.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;

import java.util.List;

public class EquipDynamicAreaAdapter extends BaseRecyclerAdapter<AreaBean> {

    /**
     * Starts at 0, so the first area is marked until another is selected.
     */
    private int currentPos = 0;
    private int[] colors = {R.color.area_a, R.color.area_b, R.color.area_c, R.color.area_d, R.color.area_e};

    public void setCurrentSelect(int position) {
        currentPos = position;
        // Rebinds all rows so only the new position shows the divider.
        notifyDataSetChanged();
    }

    public EquipDynamicAreaAdapter(Context context, List<AreaBean> lists) {
        super(context, lists);
    }

    @Override
    public void bindData(BaseViewHolder holder, AreaBean areaBean, int position) {
        TextView tvAreaName = (TextView) holder.findViewById(R.id.tv_item_dynamic_name);
        View divider = holder.findViewById(R.id.view_divider);

        // INVISIBLE keeps the divider's space so row height does not change with selection.
        divider.setVisibility(position == currentPos ? View.VISIBLE : View.INVISIBLE);

        // The color index cycles 0 to 4; position 12 gives 12 % 5 = 2, area_c.
        tvAreaName.setTextColor(mContext.getResources().getColor(colors[position % 5]));
        tvAreaName.setText(areaBean.getAreaname());

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_equip_dynamic_area;
    }
}
