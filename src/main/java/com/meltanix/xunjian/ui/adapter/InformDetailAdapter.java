/*
 * Shows a list of strings as round icons: each string is handed to Glide as the image source and
 * cropped to a circle, with the launcher icon shown while loading and when loading fails.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.CropCircleTransformation;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;

import java.util.List;

public class InformDetailAdapter extends BaseRecyclerAdapter<String> {

    public InformDetailAdapter(Context context, List<String> lists) {
        super(context, lists);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_inform_detail;
    }

    @Override
    public void bindData(BaseViewHolder holder, String json, int position) {
        ImageView ivIcon = (ImageView) holder.findViewById(R.id.iv_detail_icon);
        // Glide is bound to mContext, so the request follows that context's lifecycle.
        Glide.with(mContext).load(json)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(ivIcon);
    }
}
