/*
 * Shows one row per check record with the equipment name, finish time, node, a check-type label
 * and a coloured state badge. A rejection reason line appears only for rejected records that carry
 * a remark. Every view is set on every bind because rows are reused.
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
import com.meltanix.xunjian.mvp.entity.worktable_check.CheckListBean;

import java.util.List;

public class CheckAdapter extends BaseRecyclerAdapter<CheckListBean> {

    Context  context;

    public CheckAdapter(Context context, List<CheckListBean> appList) {
        super(context, appList);
        this.context = context;
    }

    @Override
    public void bindData(BaseViewHolder holder, CheckListBean item, int position) {
        ImageView iv_state = (ImageView) holder.findViewById(R.id.iv_state);
        TextView tv_type = (TextView) holder.findViewById(R.id.tv_check_type);
        TextView tv_check_time = (TextView) holder.findViewById(R.id.tv_check_time);
        TextView tv_check_status = (TextView) holder.findViewById(R.id.tv_check_status);
        TextView tv_name = (TextView) holder.findViewById(R.id.tv_name);
        TextView tv_check_state = (TextView) holder.findViewById(R.id.tv_check_state);
        TextView tv_reject_remark = (TextView) holder.findViewById(R.id.tv_reject_remark);
        View view_line = holder.findViewById(R.id.view_line);

        // The row data is read from getLists() by position rather than from the item argument.
        CheckListBean listBean = getLists().get(position);
        String equipName = listBean.getEquipName();
        String checkStatus = listBean.getCheckStatus();
        String status = listBean.getStatus();
        String finishTime = listBean.getFinishTime();
        String checkType = listBean.getCheckType();
        String node = listBean.getNode();
        String remark = listBean.getRemark();

        tv_check_time.setText(finishTime);
        tv_name.setText(equipName);
        tv_check_status.setText(node);

        // A rejected record with a non-empty remark shows the divider and reason. Every other case
        // hides both, so a reused row never keeps a stale reason.
        if (Type.Status.STATUS_REJECT.equals(status)) {
            if (!StringUtils.isEmpty(remark)) {
                view_line.setVisibility(View.VISIBLE);
                tv_reject_remark.setVisibility(View.VISIBLE);
                tv_reject_remark.setText("驳回原因: " + remark);
            } else {
                view_line.setVisibility(View.GONE);
                tv_reject_remark.setVisibility(View.GONE);
            }
        } else {
            view_line.setVisibility(View.GONE);
            tv_reject_remark.setVisibility(View.GONE);
        }

        // Codes "1" to "4" map to daily, weekly, monthly and patrol checks. Any other code shows
        // no type.
        if ("1".equals(checkType)) {
            tv_type.setText("日检");
        } else if ("2".equals(checkType)) {
            tv_type.setText("周检");
        } else if ("3".equals(checkType)) {
            tv_type.setText("月检");
        }else if ("4".equals(checkType)) {
            tv_type.setText("巡检");
        } else {
            tv_type.setText("");
        }

        // Check status "0" shows the checking badge and "2" the fault badge. Any other value,
        // including null, shows the normal badge.
        if ("0".equals(checkStatus)) {
            iv_state.setImageResource(R.mipmap.state_checking);
            tv_check_state.setText("检查中");
            tv_check_state.setTextColor(mContext.getResources().getColor(R.color.color_state_checking));
            tv_check_state.setBackgroundResource(R.drawable.shape_state_checking_bg);
        } else if ("2".equals(checkStatus)) {
            iv_state.setImageResource(R.mipmap.state_error);
            tv_check_state.setText("故障中");
            tv_check_state.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_check_state.setBackgroundResource(R.drawable.shape_state_error_bg);
        } else {
            iv_state.setImageResource(R.mipmap.state_doneexamine);
            tv_check_state.setText("正常");
            tv_check_state.setTextColor(mContext.getResources().getColor(R.color.color_state_doneexamine));
            tv_check_state.setBackgroundResource(R.drawable.shape_state_doneexamine_bg);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every row uses the same layout whatever the view type.
        return R.layout.view_swipecontent;
    }

}
