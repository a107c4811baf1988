/*
 * Lists photo thumbnails, each with a delete icon that shows only when the entity's show flag is
 * set. Glide loads each path into a fixed-size target and copies the result into the row's
 * ImageView when ready. A tap on the delete icon reports the row's position to the listener
 * registered through setDeleteClick, and does nothing if none is set.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.mvp.entity.ImageEntity;

import java.util.List;

public class FaultRepairPhotoAdapter extends BaseRecyclerAdapter<ImageEntity> {

    private OnDeleteClick mDeleteClick;

    /**
     * Screen density, read once in the constructor and used to turn the 40 dp thumbnail size into
     * pixels.
     */
    private float density;

    public FaultRepairPhotoAdapter(Context context, List<ImageEntity> lists) {
        super(context, lists);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_fault_repair_photo;
    }

    @Override
    public void bindData(final BaseViewHolder holder, ImageEntity model, int position) {
        final ImageView ivPhoto = holder.findViewById(R.id.iv_photo);
        final ImageView ivDelete = holder.findViewById(R.id.iv_delete);
        ivDelete.setVisibility(model.isShow() ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(model.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<GlideDrawable>((int) (40 * density), (int) (40 * density)) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivPhoto.setImageDrawable(resource);
                    }
                });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClick != null) {
                    // The position is read when the click happens rather than taken from the
                    // bind-time position argument.
                    mDeleteClick.onClick(holder.getLayoutPosition());
                }
            }
        });
    }

    public void setDeleteClick(OnDeleteClick deleteClick) {
        mDeleteClick = deleteClick;
    }

    public interface OnDeleteClick {
        void onClick(int position);
    }
}
