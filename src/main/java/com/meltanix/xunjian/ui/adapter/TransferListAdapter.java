/*
 * Binds fault transfer entries to item_failure_transfer rows, showing equipment name, last
 * handling time, the current handler, a status icon, the node and, for rejected entries, the
 * reject reason. Views whose state can change are set on every branch, since recycled holders
 * carry the previous entry's state.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.Type;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.mvp.entity.worktable_check.FaultTransferEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TransferListAdapter extends BaseRecyclerAdapter<FaultTransferEntity> {
    /**
     * Display pattern for the handling time; the server value in "yyyy-MM-dd HH:mm" is parsed with
     * the next format and shown without the year.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
    private SimpleDateFormat mServerDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public TransferListAdapter(Context context, List<FaultTransferEntity> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(BaseViewHolder holder, FaultTransferEntity bean, final int position) {
        TextView tvEquipName = (TextView) holder.findViewById(R.id.tv_failure_equip_name);
        TextView tvTime = (TextView) holder.findViewById(R.id.tv_failure_time);
        TextView tvEquipHandler = (TextView) holder.findViewById(R.id.tv_failure_equip_handler);
        ImageView ivState = (ImageView) holder.findViewById(R.id.iv_failure_state);
        TextView tvViewer = (TextView)holder.findViewById(R.id.tv_viewer);
        TextView tv_reject_remark = (TextView)holder.findViewById(R.id.tv_reject_remark);
        View view_line = holder.findViewById(R.id.view_line);

        // A null time leaves the text empty; a value that fails to parse also leaves it empty
        // after the error is printed.
        String time="";
        try {
            time = bean.getLastHandTime() != null ? mSimpleDateFormat.format(mServerDateFormat.parse(bean.getLastHandTime())) : "";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvTime.setText(time);
        tvEquipName.setText(bean.getEquipName());

        // Department and position are each followed by a dash; empty parts are skipped.
        StringBuilder handlerStr=new StringBuilder();
        if (!TextUtils.isEmpty(bean.getCurrentHandler().getDept()))
            handlerStr.append(bean.getCurrentHandler().getDept()).append("-");
        if (!TextUtils.isEmpty(bean.getCurrentHandler().getPosition()))
            handlerStr.append(bean.getCurrentHandler().getPosition()).append("-");
        if (!TextUtils.isEmpty(bean.getCurrentHandler().getName()))
            handlerStr.append(bean.getCurrentHandler().getName());

        // Made visible first because a recycled row may have hidden it; "1" and "2" pick an image,
        // anything else hides it.
        ivState.setVisibility(View.VISIBLE);
        if ("1".equals(bean.getStatusType()))
            ivState.setImageResource(R.mipmap.state_checking);
        else if ("2".equals(bean.getStatusType()))
            ivState.setImageResource(R.mipmap.state_doneexamine );
        else
            ivState.setVisibility(View.GONE);

        // A trailing dash is trimmed: department "A", position "B" and no name give "A-B-", shown
        // as "A-B"; all three empty give "--", and a name alone is shown as is.
        if (handlerStr.length() > 0 && handlerStr.lastIndexOf("-") == handlerStr.length() - 1)
            tvEquipHandler.setText(handlerStr.substring(0, handlerStr.length() - 1));
        else if (TextUtils.isEmpty(handlerStr))
            tvEquipHandler.setText("--");
        else
            tvEquipHandler.setText(handlerStr.toString());

        tvViewer.setText(bean.getNode());

        String nodeNo=bean.getNodeno();
        String remark=bean.getRemark();

        // The reject reason and its divider appear only for the reject node with a non-empty
        // remark; every other case hides both.
        if (Type.Status.STATUS_REJECT.equals(nodeNo)){
            if (!StringUtils.isEmpty(remark)){
                view_line.setVisibility(View.VISIBLE);
                tv_reject_remark.setVisibility(View.VISIBLE);
                tv_reject_remark.setText("驳回原因: " + remark);
            } else{
                view_line.setVisibility(View.GONE);
                tv_reject_remark.setVisibility(View.GONE);
            }
        } else {
            view_line.setVisibility(View.GONE);
            tv_reject_remark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_failure_transfer;
    }
}
