/*
 * Shows each examine record as a titled card whose body is rebuilt on every bind. The record's
 * item field is parsed from JSON into a list of ExamineDataBean, and one ExamineItemView is added
 * per parsed entry. Each child view receives the whole record, its title, its index and the check
 * id, so the child decides what to show for that index. The parsed list is used here only for its
 * size.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import com.meltanix.xunjian.ui.view.ExamineItemView;

import java.util.List;

public class ExamineListAdapter extends BaseRecyclerAdapter<ExamineList> {
    public ExamineListAdapter(Context context, List<ExamineList> lists) {
        super(context, lists);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_record;
    }

    @Override
    public void bindData(BaseViewHolder holder, ExamineList examineList, int position) {
        TextView mTvRecordTitle = holder.findViewById(R.id.tv_record_title);
        LinearLayout mLlRecord = holder.findViewById(R.id.ll_record);
        ImageView mIvArrow = holder.findViewById(R.id.iv_arrow);
        // The arrow is hidden on every bind, so rows built from this layout never show it in this
        // list.
        mIvArrow.setVisibility(View.GONE);
        //这里给控件填充内容
        ExamineList newExamineList = getLists().get(position);
        String title = newExamineList.getTitle();
        mTvRecordTitle.setText(title);
        //获取数据集合
        String item = newExamineList.getItem();
        Gson mGson = new Gson();
        List<ExamineDataBean> examineDatas = mGson.fromJson(item, new TypeToken<List<ExamineDataBean>>() {
        }.getType());
        // Holders are recycled, so old children must be cleared first; without this a reused row
        // would keep the item views of the record it showed before.
        mLlRecord.removeAllViews();
        for (int i = 0; i < examineDatas.size(); i++) {
            ExamineItemView mEivView = new ExamineItemView(mContext);
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first child gets a 20 px top margin: three parsed entries give views at
            // index 0, 1 and 2 with top margins 20, 0 and 0.
            if (i == 0) {
                llParams.setMargins(0, 20, 0, 0);
            } else {
                llParams.setMargins(0, 0, 0, 0);
            }
            mEivView.setLayoutParams(llParams);
            mLlRecord.addView(mEivView);
            mEivView.setData(newExamineList, title, i, newExamineList.getCheckId());
        }
    }
}
