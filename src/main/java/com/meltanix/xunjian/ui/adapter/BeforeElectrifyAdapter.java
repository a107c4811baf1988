/*
 * Adapter for collapsible sections of checks made before power-on. Each row has a title bar that
 * toggles a list of ElectrifyItemView children built from the bean's data. The bean's expand flag
 * is stored on the bean, so a rebound row keeps its open or closed state. Save events from every
 * child view are passed on to one listener that the owner supplies.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyBean;
import com.meltanix.xunjian.ui.listener.OnClickSaveCheckListener;
import com.meltanix.xunjian.ui.view.ElectrifyItemView;

import java.util.List;

public class BeforeElectrifyAdapter extends BaseRecyclerAdapter<BeforeElectrifyBean> {

    /**
     * Receives every child's saveCheck; it must be set through setSaveListener before any child
     * saves.
     */
    OnClickSaveCheckListener mListener;

    public BeforeElectrifyAdapter(Context context, List<BeforeElectrifyBean> list) {
        super(context, list);
    }

    public void setSaveListener(OnClickSaveCheckListener listener) {
        mListener = listener;
    }

    @Override
    public void bindData(BaseViewHolder holder, BeforeElectrifyBean item, int position) {
        final LinearLayout llElectrify = (LinearLayout) holder.findViewById(R.id.ll_record);
        LinearLayout llTitle = (LinearLayout) holder.findViewById(R.id.ll_title);
        final ImageView ivArrow = (ImageView) holder.findViewById(R.id.iv_arrow);
        TextView electrifyTitle = (TextView) holder.findViewById(R.id.tv_record_title);

        // Rows are reused, so the collapsed look is applied first and then set again from the
        // bean's flag.
        ivArrow.setImageResource(R.mipmap.iv_detail_arrow_up);
        llElectrify.setVisibility(View.GONE);

        final BeforeElectrifyBean bean = getLists().get(position);
        if (bean.isExpand()) {
            ivArrow.setImageResource(R.mipmap.iv_detail_arrow_down);
            llElectrify.setVisibility(View.VISIBLE);
        } else {
            ivArrow.setImageResource(R.mipmap.iv_detail_arrow_up);
            llElectrify.setVisibility(View.GONE);
        }

        // A tap changes the views directly and writes the new state back to the bean, so scrolling
        // away and back shows the same state.
        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isExpand()) {
                    ivArrow.setImageResource(R.mipmap.iv_detail_arrow_up);
                    llElectrify.setVisibility(View.GONE);
                    bean.setExpand(false);
                } else {
                    ivArrow.setImageResource(R.mipmap.iv_detail_arrow_down);
                    llElectrify.setVisibility(View.VISIBLE);
                    bean.setExpand(true);
                }
            }
        });

        electrifyTitle.setText(bean.getTitle());

        final List<BeforeElectrifyBean.DataBean> data = bean.getData();
        // Clears the children left by an earlier bind of this reused row, so item views do not
        // pile up.
        llElectrify.removeAllViews();

        // Every child view receives the same type code "1".
        String type = "1";
        for (int i = 0; i < data.size(); i++) {
            final ElectrifyItemView view = new ElectrifyItemView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the first child gets a 20 px top margin, in pixels rather than dp, to separate
            // it from the title.
            if (i == 0) {
                params.setMargins(0, 20, 0, 0);//4个参数按顺序分别是左上右下
                view.setLayoutParams(params);
            } else {
                params.setMargins(0, 0, 0, 0);
                view.setLayoutParams(params);
            }
            llElectrify.addView(view);

            view.setData(data.get(i), type);

            // Each child forwards its state, item id, remark and time unchanged to mListener.
            view.setOnClickSaveCheckListener(new OnClickSaveCheckListener() {
                @Override
                public void saveCheck(String state, String itemId, String remark, String checkTime) {
                    mListener.saveCheck(state, itemId, remark, checkTime);
                }
            });
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_record;
    }
}
