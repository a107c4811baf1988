/*
 * Binds each RunRecordListInfo to one read-only row that shows its area, equipment name and run
 * date as plain text. Every view type uses the same layout, and this class adds no click handling
 * or state of its own to the base adapter.
 */
package com.meltanix.xunjian.ui.adapter.worktable_run;

import android.content.Context;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.mvp.entity.worktable_run.RunRecordListInfo;

import java.util.List;

public class RunRecordAdapter extends BaseRecyclerAdapter<RunRecordListInfo> {
    public RunRecordAdapter(Context context, List<RunRecordListInfo> lists) {
        super(context, lists);
    }

    @Override
    public void bindData(BaseViewHolder holder, RunRecordListInfo item, int position) {
        TextView tvArea = (TextView) holder.findViewById(R.id.tv_run_area);
        TextView tvName = (TextView) holder.findViewById(R.id.tv_run_name);
        TextView tvTime = (TextView) holder.findViewById(R.id.tv_run_time);
        tvArea.setText(item.getArea());
        tvName.setText(item.getEquipName());
        tvTime.setText(item.getRunDate());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.fragment_run_record;
    }
}
