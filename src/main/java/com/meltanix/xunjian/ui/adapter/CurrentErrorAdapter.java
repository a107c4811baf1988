/*
 * RecyclerView adapter for the current fault and record list. Each row shows an equipment name, a
 * type label and icon chosen from the flow id, the current node text, and, only for rejected
 * entries that carry a remark, a dashed line and the rejection remark.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.Type;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.mvp.entity.CurrentErrorInfo;

import java.util.List;

public class CurrentErrorAdapter extends BaseRecyclerAdapter<CurrentErrorInfo> {

    public CurrentErrorAdapter(Context context, List<CurrentErrorInfo> lists) {
        super(context, lists);
    }

    @Override
    public void bindData(BaseViewHolder holder, CurrentErrorInfo currentErrorInfo, int position) {
        ImageView ivIcon = (ImageView) holder.findViewById(R.id.iv_state);
        TextView tvType = (TextView) holder.findViewById(R.id.tv_type);
        TextView tvEquipName = (TextView) holder.findViewById(R.id.tv_name);
        TextView tvNode = (TextView) holder.findViewById(R.id.tv_node);
        final TextView tv_reject_remark = (TextView) holder.findViewById(R.id.tv_reject_remark);
        View view_line = holder.findViewById(R.id.view_line);

        // Remark and node number come from the list entry at this position, while name, node and
        // flow id below are read from the passed item and the same entry.
        CurrentErrorInfo errorInfo = getLists().get(position);
        tvEquipName.setText(errorInfo.getEquipName());
        String remark = errorInfo.getRemark();
        String nodeNo = errorInfo.getNodeno();

        // The remark block shows only when nodeno equals the reject status and the remark is
        // non-empty; every other case hides both views so recycled rows lose old text.
        if (Type.Status.STATUS_REJECT.equals(nodeNo)) {
            if (!StringUtils.isEmpty(remark)) {
                //显示虚线
                view_line.setVisibility(View.VISIBLE);
                //显示内容
                tv_reject_remark.setVisibility(View.VISIBLE);
                // The remark is shown after a fixed label prefix.
                tv_reject_remark.setText("驳回原因: " + remark);
            } else {
                view_line.setVisibility(View.GONE);
                tv_reject_remark.setVisibility(View.GONE);
            }
        } else {
            view_line.setVisibility(View.GONE);
            tv_reject_remark.setVisibility(View.GONE);
        }

        //显示当前状态
        String type;
        String node = currentErrorInfo.getNode();
        // Clearing first means an empty node leaves the field blank instead of showing a previous
        // row's text.
        tvNode.setText("");
        // Flow ids "1", "2" and "3" pick a type label, icon and node color; any other value,
        // including null, falls through to the last branch.
        if ("1".equals(currentErrorInfo.getFlowId())) {
            type = "巡检记录";
            ivIcon.setImageResource(R.mipmap.state_toexamine);
            // tvNode is cleared above and written only when node is non-empty.
            if (!StringUtils.isEmpty(node)) {
                tvNode.setText(node);
                tvNode.setTextColor(mContext.getResources().getColor(R.color.color_state_toexamine));
            }
        } else if ("2".equals(currentErrorInfo.getFlowId())) {
            type = "维修记录";
            ivIcon.setImageResource(R.mipmap.state_toexamine);
            if (!StringUtils.isEmpty(node)) {
                tvNode.setText(node);
                tvNode.setTextColor(mContext.getResources().getColor(R.color.color_state_toexamine));
            }
        } else if ("3".equals(currentErrorInfo.getFlowId())) {
            // Only flow id "3" uses the checking icon together with the done-examine text color.
            type = "故障移交";
            ivIcon.setImageResource(R.mipmap.state_checking);
            if (!StringUtils.isEmpty(node)) {
                tvNode.setText(node);
                tvNode.setTextColor(mContext.getResources().getColor(R.color.color_state_doneexamine));
            }
        } else {
            type = "日周月检记录";
            ivIcon.setImageResource(R.mipmap.state_toexamine);
            if (!StringUtils.isEmpty(node)) {
                tvNode.setText(node);
                tvNode.setTextColor(mContext.getResources().getColor(R.color.color_state_toexamine));
            }
        }
        // Every branch assigns type, so the label is always set.
        tvType.setText(type);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_current_error;
    }
}
