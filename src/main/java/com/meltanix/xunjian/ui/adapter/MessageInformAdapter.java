/*
 * Binds notice rows showing title, publish time, read state and audience. The read flag picks the
 * state text, its color and whether the mask view shows; the read type picks the audience label.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.mvp.entity.message.MessageInformInfo;

import java.util.List;

public class MessageInformAdapter extends BaseRecyclerAdapter<MessageInformInfo> {

    public MessageInformAdapter(Context context, List<MessageInformInfo> lists) {
        super(context, lists);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_message_inform;
    }

    @Override
    public void bindData(BaseViewHolder holder, MessageInformInfo inform, int position) {
        TextView tvMan = (TextView) holder.findViewById(R.id.tv_read_man);
        TextView tvTime = (TextView) holder.findViewById(R.id.tv_read_time);
        TextView tvName = (TextView) holder.findViewById(R.id.tv_read_name);
        TextView tvState = (TextView) holder.findViewById(R.id.tv_read_state);
        TextView tvMask = (TextView) holder.findViewById(R.id.tv_read_mask);
        // The color is set again in both branches below, so this default is always overwritten.
        tvState.setTextColor(mContext.getResources().getColor(R.color.text_selected));
        //获取信息
        MessageInformInfo informInfo = getLists().get(position);
        // Only the exact string "1" counts as read; null or any other value falls to the unread
        // branch, which also shows the mask.
        if ("1".equals(informInfo.getReadFlag()))//已阅读
        {
            tvState.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            tvState.setText("已阅读");
            tvMask.setVisibility(View.GONE);
        } else {
            tvState.setTextColor(mContext.getResources().getColor(R.color.text_selected));
            tvState.setText("未阅读");
            tvMask.setVisibility(View.VISIBLE);
        }
        tvName.setText(informInfo.getTitle());
        tvTime.setText(informInfo.getPublishTime());
        // Read types "1" and "2" map to the two group labels; any other value, null included, gets
        // the individual label.
        if ("1".equals(informInfo.getReadType()))//全体
        {
            tvMan.setText("全体");
        } else if ("2".equals(informInfo.getReadType())) {
            tvMan.setText("团体");
        } else {
            tvMan.setText("个人");
        }
    }
}
