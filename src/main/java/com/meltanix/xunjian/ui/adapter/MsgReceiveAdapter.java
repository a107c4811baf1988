/*
 * Binds received-message rows in the layout shared with the sent list: equipment name, node text,
 * a short submit time, a type label with a matching icon and state style chosen by flow id, and a
 * reject-reason line. Every view whose visibility or style varies is set on each bind, since
 * holders are reused for other entries.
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
import com.meltanix.xunjian.mvp.entity.message.ReceiveMsgEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MsgReceiveAdapter extends BaseRecyclerAdapter<ReceiveMsgEntity> {

    /**
     * Display format: month/day and time, with the year dropped.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);

    /**
     * Format the submit time arrives in; it is parsed with this and reformatted with the display
     * format.
     */
    private SimpleDateFormat mServerDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public MsgReceiveAdapter(Context context, List<ReceiveMsgEntity> lists) {
        super(context, lists);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_msg_receive_send;
    }

    @Override
    public void bindData(BaseViewHolder holder, ReceiveMsgEntity msgEntity, int position) {
        ImageView ivIcon = holder.findViewById(R.id.iv_state_icon);
        TextView tvMsgType = holder.findViewById(R.id.tv_msg_type);
        TextView tvMsgTime = holder.findViewById(R.id.tv_msg_receive_time);
        TextView tvName = holder.findViewById(R.id.tv_name);
        TextView tvMsgState = holder.findViewById(R.id.tv_msg_state);
        TextView tv_reject_remark = holder.findViewById(R.id.tv_reject_remark);
        View view_line = holder.findViewById(R.id.view_line);
        //驳回原因
        String remark = msgEntity.getRemark();
        String nodeNo = msgEntity.getNodeno();
        // The reject line and its divider show only when the node number equals the reject status
        // and the remark is non-empty; every other case hides both, so a recycled row does not
        // keep an old reason.
        if (Type.Status.STATUS_REJECT.equals(nodeNo)) {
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
        tvName.setText(msgEntity.getEquipName());
        tvMsgState.setText(msgEntity.getNode());
        String time = "";
        try {
            // A value in yyyy-MM-dd HH:mm form is parsed and printed as MM/dd HH:mm. If parsing
            // fails, the exception is only printed and the time text stays empty.
            time = mSimpleDateFormat.format(mServerDateFormat.parse(msgEntity.getSubmitTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvMsgTime.setText(time);
        //根据需要设置数值
        String type = "";
        String flowId = msgEntity.getFlowId();
        // Flow ids "1", "2" and "3" each pick a type label, icon, text color and badge background;
        // any other value, null included, falls to the last branch with the finish icon and style.
        if ("1".equals(flowId)) {
            type = "巡检记录";
            ivIcon.setImageResource(R.mipmap.state_checking);
            tvMsgState.setTextColor(mContext.getResources().getColor(R.color.color_state_checking));
            tvMsgState.setBackgroundResource(R.drawable.shape_state_checking_bg);
        } else if ("2".equals(flowId)) {
            type = "维修记录";
            ivIcon.setImageResource(R.mipmap.state_doneexamine);
            tvMsgState.setTextColor(mContext.getResources().getColor(R.color.color_state_doneexamine));
            tvMsgState.setBackgroundResource(R.drawable.shape_state_doneexamine_bg);
        } else if ("3".equals(flowId)) {
            type = "故障移交";
            ivIcon.setImageResource(R.mipmap.state_toexamine);
            tvMsgState.setTextColor(mContext.getResources().getColor(R.color.color_state_toexamine));
            tvMsgState.setBackgroundResource(R.drawable.shape_state_toexamine_bg);
        } else {
            type = "日周月检记录";
            ivIcon.setImageResource(R.mipmap.state_finish);
            tvMsgState.setTextColor(mContext.getResources().getColor(R.color.color_state_finish));
            tvMsgState.setBackgroundResource(R.drawable.shape_state_finish_bg);
        }
        tvMsgType.setText(type);
    }
}
