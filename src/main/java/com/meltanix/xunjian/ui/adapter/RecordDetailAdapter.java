/*
 * Binds each record group to an item_record row: a title, an arrow shown or hidden by the group's
 * type, and one RecordDetailItemView per data entry, stacked inside an inner LinearLayout. Each
 * bind rebuilds the inner rows from scratch, so row views are not carried over between groups.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.mvp.entity.worktable_check.RecordDetailBean;
import com.meltanix.xunjian.ui.view.RecordDetailItemView;

import java.util.List;

public class RecordDetailAdapter extends BaseRecyclerAdapter<RecordDetailBean> {
    String checkType;
    public RecordDetailAdapter(Context context, List<RecordDetailBean> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(BaseViewHolder holder, final RecordDetailBean bean, final int position) {
        LinearLayout mLlRecordAll = (LinearLayout) holder.findViewById(R.id.ll_record_all);
        TextView mTvRecordTitle = (TextView) holder.findViewById(R.id.tv_record_title);
        ImageView mIvArrow = (ImageView) holder.findViewById(R.id.iv_arrow);
        LinearLayout mLlRecord = (LinearLayout) holder.findViewById(R.id.ll_record);
        RecordDetailBean recordDetailBean = getLists().get(position);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Every group but the last gets a 20 pixel bottom gap; with three groups, positions 0 and
        // 1 get 20 and position 2 gets 0.
        if (position != getLists().size() - 1) {
            mLayoutParams.bottomMargin = 20;
        } else
            mLayoutParams.bottomMargin = 0;

        mLlRecordAll.setLayoutParams(mLayoutParams);

        // Types other than "1" and "2" leave the arrow as an earlier bind of this holder set it.
        if ("1".equals(recordDetailBean.getType()))
            mIvArrow.setVisibility(View.VISIBLE);
        else if ("2".equals(recordDetailBean.getType()))
            mIvArrow.setVisibility(View.GONE);

        mTvRecordTitle.setText(recordDetailBean.getTitle());

        // A recycled holder still holds the rows of its earlier group, so they are dropped before
        // the new ones are added.
        mLlRecord.removeAllViews();

        List<RecordDetailBean.DataBean> dataBeenList = recordDetailBean.getData();
        String titleId = recordDetailBean.getTitleId();
        int size = dataBeenList.size();
        for (int i = 0; i < size; i++) {
            RecordDetailItemView adapterItemView = new RecordDetailItemView(mContext);
            mLlRecord.addView(adapterItemView);
            // The first entry gets 30 and true, the last 0 and false, the rest 0 and true; three
            // entries give (30,true), (0,true), (0,false), while a single entry takes only the
            // first branch.
            if (i == 0)
                adapterItemView.setData(dataBeenList.get(i), 30, true, titleId);
            else if(i == size - 1)
                adapterItemView.setData(dataBeenList.get(i), 0, false, titleId);
            else
                adapterItemView.setData(dataBeenList.get(i), 0, true, titleId);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_record;
    }
}
