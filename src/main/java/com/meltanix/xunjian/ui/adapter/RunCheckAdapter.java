/*
 * Shows each check group as a card whose inner LinearLayout holds one ElectrifyItemView per data
 * entry, all set up with type "2". Saves made in any row are passed through unchanged to the one
 * listener given by setSaveListener, which is read only when a save happens, so it has to be set
 * before a user can save.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyBean;
import com.meltanix.xunjian.ui.listener.OnClickSaveCheckListener;
import com.meltanix.xunjian.ui.view.ElectrifyItemView;

import java.text.SimpleDateFormat;
import java.util.List;

public class RunCheckAdapter extends BaseRecyclerAdapter<BeforeElectrifyBean> {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    OnClickSaveCheckListener mListener;

    public RunCheckAdapter(Context context, List<BeforeElectrifyBean> datas) {
        super(context, datas);
    }

    public void setSaveListener(OnClickSaveCheckListener listener) {
        mListener = listener;
    }

    @Override
    public void bindData(BaseViewHolder holder, final BeforeElectrifyBean bean, final int position) {
        LinearLayout mLlRun = (LinearLayout) holder.findViewById(R.id.ll_run);
        BeforeElectrifyBean beforeElectrifyBean = getLists().get(position);
        // The same type value "2" goes to every row of every group.
        String mType = "2";

        List<BeforeElectrifyBean.DataBean> datas = beforeElectrifyBean.getData();
        // A recycled holder still has the rows of its earlier bind.
        mLlRun.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ElectrifyItemView electrifyItemView = new ElectrifyItemView(mContext);

            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first row gets a 20 pixel top margin; later rows sit flush against the row
            // above.
            if (i == 0) {
                mLayoutParams.setMargins(0, 20, 0, 0);
                electrifyItemView.setLayoutParams(mLayoutParams);
            } else {
                mLayoutParams.setMargins(0, 0, 0, 0);
                electrifyItemView.setLayoutParams(mLayoutParams);
            }

            mLlRun.addView(electrifyItemView);

            electrifyItemView.setData(datas.get(i), mType);
            // The four values go through as given; mListener is looked up at save time, not when
            // the row is bound.
            electrifyItemView.setOnClickSaveCheckListener(new OnClickSaveCheckListener() {
                @Override
                public void saveCheck(String state, String itemId, String remark, String checkTime) {
                    mListener.saveCheck(state, itemId, remark, checkTime);
                }
            });
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Each group uses the item_run_check layout, whatever the view type.
        return R.layout.item_run_check;
    }
}
