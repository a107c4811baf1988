/*
 * RecyclerView adapter that shows a list of StartManBean people, each with a round avatar, name,
 * user type and mobile number, using the item_com_start layout. The base adapter supplies the
 * holder and calls bindData per row; phone taps go to an optional DialPhoneListener.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.CropCircleTransformation;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.mvp.entity.StartManBean;
import com.meltanix.xunjian.ui.listener.DialPhoneListener;

import java.util.List;

public class ComStartAdapter extends BaseRecyclerAdapter<StartManBean> {

    /**
     * May stay null; the click handler checks it before calling.
     */
    private DialPhoneListener mPhoneListener;


    public void setDialPhoneListener(DialPhoneListener phoneListener) {
        this.mPhoneListener = phoneListener;
    }

    public ComStartAdapter(Context context, List<StartManBean> lists) {
        super(context, lists);
    }

    @Override
    public void bindData(BaseViewHolder holder, StartManBean startManBean, int position) {
        ImageView ivStartIcon = (ImageView) holder.findViewById(R.id.iv_start_icon);
        TextView tvStartName = (TextView) holder.findViewById(R.id.tv_start_name);
        TextView tvStartPosition = (TextView) holder.findViewById(R.id.tv_start_position);
        TextView tvStartTelephone = (TextView) holder.findViewById(R.id.tv_start_telephone);

        String photo = startManBean.getPhoto();
        // The URL is built before the photo is checked, but it is used only in the non-empty
        // branch.
        String url = UrlConstant.getBaseServer() + photo;

        // An empty photo loads the local default icon through the same circle crop, so the avatar
        // looks the same as a loaded photo and replaces any image from a previous row.
        if (StringUtils.isEmpty(photo)) {
            Glide.with(mContext)
                    .load(R.mipmap.com_start_icon)
                    .placeholder(R.mipmap.com_start_icon)
                    .error(R.mipmap.com_start_icon)
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .into(ivStartIcon);
        } else {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.com_start_icon)
                    .error(R.mipmap.com_start_icon)
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .into(ivStartIcon);
        }

        final String name = startManBean.getName();
        final String userType = startManBean.getUserType();
        final String mobile = startManBean.getMobile();
        // Empty values become "" instead of being left unset, which clears text left by a recycled
        // view.
        if (StringUtils.isEmpty(name)) {
            tvStartName.setText("");
        } else {
            tvStartName.setText(name);
        }

        if (StringUtils.isEmpty(userType)) {
            tvStartPosition.setText("");
        } else {
            tvStartPosition.setText(userType);
        }

        if (StringUtils.isEmpty(mobile)) {
            tvStartTelephone.setText("");
        } else {
            tvStartTelephone.setText(mobile);
        }

        // The listener is attached on every bind and passes mobile exactly as read, including when
        // it is empty.
        tvStartTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneListener != null) {
                    mPhoneListener.dialPhone(mobile);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_com_start;
    }
}
