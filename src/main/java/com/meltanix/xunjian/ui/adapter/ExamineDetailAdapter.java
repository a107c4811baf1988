/*
 * RecyclerView adapter for examine detail records. Each row shows a title and builds a vertical
 * list of ExamineDetailItemView children from the record's item field, a JSON array parsed with
 * Gson into ExamineDataBean entries; the row's arrow is always hidden.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.dao.ExamineList;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineDataBean;
import com.meltanix.xunjian.ui.view.ExamineDetailItemView;

import java.util.List;

public class ExamineDetailAdapter extends BaseRecyclerAdapter<ExamineList> {

    public ExamineDetailAdapter(Context context, List<ExamineList> lists) {
        super(context, lists);
    }

    @Override
    public void bindData(BaseViewHolder holder, ExamineList examineList, int position) {
        TextView mTvRecordTitle = (TextView) holder.findViewById(R.id.tv_record_title);
        LinearLayout mLlRecord = (LinearLayout) holder.findViewById(R.id.ll_record);
        ImageView mIvArrow = (ImageView) holder.findViewById(R.id.iv_arrow);

        mIvArrow.setVisibility(View.GONE);
        ExamineList currentExamine = getLists().get(position);
        String title = currentExamine.getTitle();
        mTvRecordTitle.setText(title);

        String itemList = currentExamine.getItem();
        // The anonymous TypeToken subclass keeps the generic List type, so Gson builds
        // ExamineDataBean objects rather than generic maps.
        List<ExamineDataBean> dataBean = new Gson().fromJson(itemList, new TypeToken<List<ExamineDataBean>>() {
        }.getType());

        // Old children are removed first because a recycled row would otherwise add a second set
        // of items below the old ones.
        mLlRecord.removeAllViews();
        boolean isShowTopLine;
        int size = dataBean.size();
        for (int j = 0; j < dataBean.size(); j++) {
            ExamineDetailItemView itemView = new ExamineDetailItemView(mContext);
            // Each child is added to the layout before setData is called on it.
            mLlRecord.addView(itemView);
            //第一项传入偏移 30, 最后一项 isShowTopLine 为 false
            if (j == 0) {
                isShowTopLine = true;
                itemView.setData(dataBean.get(j), 30, isShowTopLine);
            } else if (j == size - 1) {
                isShowTopLine = false;
                itemView.setData(dataBean.get(j), 0, isShowTopLine);
            } else {
                isShowTopLine = true;
                itemView.setData(dataBean.get(j), 0, isShowTopLine);
            }
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        // All records use the same row layout.
        return R.layout.item_record;
    }
}
