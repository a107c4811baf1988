/*
 * Binds each RunDataBean to one editable row: the time range, the operator and receiver names
 * joined with commas, a status field, and one small view per detail entry laid out in a
 * FlexboxLayout. The status field and save button are enabled only while setClick(true) is in
 * effect, and that flag is read each time a row is bound. Pressing save writes the trimmed status
 * back into the list entry at the row's position and then reports time range, status and position
 * to the OnEditClickListener.
 */
package com.meltanix.xunjian.ui.adapter.worktable_run;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.mvp.entity.worktable_run.OperatorBean;
import com.meltanix.xunjian.mvp.entity.worktable_run.RunDataBean;

import java.util.List;

public class RunAdapter extends BaseRecyclerAdapter<RunDataBean> {

    /**
     * Set through setOnEditClickListener; while it is null a save click neither updates the list
     * entry nor reports anything.
     */
    OnEditClickListener mOnEditClickListener;
    /**
     * Read only inside bindData, so calling setClick does not change rows already on screen until
     * they are bound again.
     */
    private boolean isClick;

    public interface OnEditClickListener {
        void editClick(String time, String status, int position);
    }

    public RunAdapter(Context context, List<RunDataBean> lists) {
        super(context, lists);
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        mOnEditClickListener = onEditClickListener;
    }

    @Override
    public void bindData(BaseViewHolder holder, RunDataBean item, final int position) {
        final TextView run_time = (TextView) holder.findViewById(R.id.tv_run_time);
        final TextView run_operator = (TextView) holder.findViewById(R.id.tv_item_operator);
        TextView run_receive_man = (TextView) holder.findViewById(R.id.tv_item_receive_man);
        FlexboxLayout flexbox_layout = (FlexboxLayout) holder.findViewById(R.id.flexbox_layout);
        final View view_line = holder.findViewById(R.id.view_run_line);
        final EditText et_run_status = (EditText) holder.findViewById(R.id.et_run_status);
        TextView et_run_save = (TextView) holder.findViewById(R.id.et_run_save);

        // Both branches set the state explicitly because a recycled holder keeps whatever enabled
        // state its previous row left behind.
        if (isClick) {
            et_run_status.setEnabled(true);
            et_run_save.setEnabled(true);
        } else {
            et_run_status.setEnabled(false);
            et_run_save.setEnabled(false);
        }

        StringBuilder opeBuilder = new StringBuilder();
        StringBuilder recBuilder = new StringBuilder();

        List<OperatorBean> operatorBeen = item.getOperator();
        List<OperatorBean> recepBeen = item.getRecep();
        if (operatorBeen.size() != 0) {
            for (int i = 0; i < operatorBeen.size(); i++) {
                String userName = operatorBeen.get(i).getUserName();
                if (!userName.isEmpty()) {
                    // A separator goes before every name but the first, so operators A, B, C
                    // render as "A,B,C". Empty names are skipped.
                    if (opeBuilder.length() != 0) {
                        opeBuilder.append(",");
                    }
                    opeBuilder.append(userName);
                }
            }
        }
        // Receivers are joined by the same rule as operators, so an empty list or a list of only
        // empty names yields an empty string.
        if (recepBeen.size() != 0) {
            for (int i = 0; i < recepBeen.size(); i++) {
                String userName = recepBeen.get(i).getUserName();
                if (!userName.isEmpty()) {
                    if (recBuilder.length() != 0) {
                        recBuilder.append(",");
                    }
                    recBuilder.append(userName);
                }
            }
        }

        run_time.setText("" + item.getTimeRange());
        run_operator.setText(opeBuilder.toString());
        run_receive_man.setText(recBuilder.toString());

        // The field is cleared explicitly on an empty status so a recycled EditText does not show
        // the previous row's text.
        if (StringUtils.isEmpty(item.getStatus())) {
            et_run_status.setText("");
        } else {
            et_run_status.setText(item.getStatus());
        }

        final List<RunDataBean.DataBean> data = item.getData();

        // The divider under the header is shown only when the row has at least one detail entry.
        if (data.size() != 0) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }

        // Children are removed first because a recycled row would otherwise keep and add to the
        // detail views of an earlier binding.
        flexbox_layout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // With no parent given at inflation, the view gets the container's default layout
            // params from addView, which is why the params are read only after it is added.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_run, null);
            TextView tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
            TextView tv_number = (TextView) view.findViewById(R.id.tv_item_number);
            flexbox_layout.addView(view);

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                // Indexes 0, 3, 6 and so on get no left margin, and every other entry gets 80 px;
                // all get 40 px on top. For example, i = 4 gives 4 % 3 = 1, so margins (80, 40, 0,
                // 0).
                if (i % 3 == 0) {
                    ((FlexboxLayout.LayoutParams) layoutParams).setMargins(0, 40, 0, 0);
                } else {
                    ((FlexboxLayout.LayoutParams) layoutParams).setMargins(80, 40, 0, 0);
                }
            }
            tv_order_num.setText("" + data.get(i).getOrderNo());
            tv_number.setText(data.get(i).getPersonNum() + "人");
        }

        // The click handler captures this binding's position and item, so it acts on the row as it
        // was when bound.
        et_run_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String status = et_run_status.getText().toString().trim();
                if (mOnEditClickListener != null) {
                    // Before the listener is told, the list entry at the bound position receives
                    // the new status, together with the time range and the operator and receiver
                    // lists of the bound item.
                    getLists().get(position).setStatus(status);
                    getLists().get(position).setTimeRange(item.getTimeRange());
                    getLists().get(position).setOperator(operatorBeen);
                    getLists().get(position).setRecep(recepBeen);
                    mOnEditClickListener.editClick(item.getTimeRange(), status, position);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.ll_detail_run;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
