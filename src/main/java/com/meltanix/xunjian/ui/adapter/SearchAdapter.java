/*
 * Lists people for choosing: each row shows a name, a user type, a mobile number, a round avatar
 * and a selection mark. Rows are recycled through a ViewHolder kept in the row's tag, so every
 * bind resets each field it touches. Tapping a row flips the person's selected flag in the data
 * itself and tells the optional OnManItemClickListener; tapping the number asks it to dial.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.CropCircleTransformation;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.MyBaseAdapter;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.mvp.entity.ManInfo;

import java.util.List;

public class SearchAdapter extends MyBaseAdapter<ManInfo> {
    /**
     * May be null; every call through it is guarded, so taps without a listener only change the
     * selection.
     */
    OnManItemClickListener listener;

    public void setListener(OnManItemClickListener listener) {
        this.listener = listener;
    }

    public SearchAdapter(Context mContext, List<ManInfo> list) {
        super(mContext, list);
    }

    /**
     * Its views are filled by ButterKnife.bind in the constructor, so one holder serves a row view
     * for its whole life.
     */
    static class ViewHolder {
        @Bind(R.id.ll_item_choose)
        LinearLayout llItemChoose;
        @Bind(R.id.iv_com_dep_state)
        ImageView ivChooseState;
        @Bind(R.id.iv_start_icon)
        ImageView ivChooseIcon;
        @Bind(R.id.tv_start_name)
        TextView tvChooseName;
        @Bind(R.id.tv_start_position)
        TextView tvChoosePos;
        @Bind(R.id.tv_start_telephone)
        TextView tvChooseTel;
        @Bind(R.id.line_item_man)
        View itemLine;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    @Override
    protected View getConvertView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // The holder is made only on first inflation and stored as the tag; a recycled view gets
        // the same holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_com_start, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else
            mHolder = (ViewHolder) convertView.getTag();

        //  判断界面上显示最后一行跟倒数第二行分割线问题
        if (position == getLists().size() - 1)
            mHolder.itemLine.setVisibility(View.GONE);
        else
            mHolder.itemLine.setVisibility(View.VISIBLE);

        mHolder.ivChooseState.setVisibility(View.VISIBLE);
        final ManInfo manInfo = getLists().get(position);
        String name = manInfo.getUserName();
        mHolder.tvChooseName.setText(name);
        final String mobile = manInfo.getMobile();
        // With an empty mobile the text and a recycled row's dial tap are cleared. A dial is
        // reported only when a listener is set at tap time.
        if (!StringUtils.isEmpty(mobile)) {
            mHolder.tvChooseTel.setText(mobile);
            mHolder.tvChooseTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.dialPhone(mobile);
                    }
                }
            });
        } else {
            mHolder.tvChooseTel.setText("");
            mHolder.tvChooseTel.setOnClickListener(null);
        }

        if (manInfo.getIsSelected()) {
            // 表示此条目被选中
            mHolder.ivChooseState.setSelected(true);
        } else // 表示此条目没有被选中
            mHolder.ivChooseState.setSelected(false);

        // A final copy lets the click handler below reach this row's holder.
        final ViewHolder holder = mHolder;
        // The handler captures this bind's position and person, and each bind replaces it; tapping
        // an unselected person sets the flag to true, marks the icon and reports click(position,
        // true).
        mHolder.llItemChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelected = manInfo.getIsSelected();
                // 如果点击此人所在的条目，则先将该条目的状态进行改变
                manInfo.setIsSelected(!isSelected);
                // 如果点击此条目前是被选中的情况，则立即刷新，改为没有被选中的情况，true取反
                holder.ivChooseState.setSelected(!isSelected);
                if (listener != null) {
                    listener.click(position, manInfo.getIsSelected());
                }
            }
        });

        // An empty user type clears the text a recycled row might still show.
        if (!manInfo.getUserType().isEmpty()) {
            mHolder.tvChoosePos.setText(manInfo.getUserType());
        } else
            mHolder.tvChoosePos.setText("");

        // 显示人员头像
        String photo = manInfo.getPhoto();
        // A photo path is appended to the base server address; with no path the bundled default
        // icon is loaded instead, and either way the image is cropped to a circle, with the
        // default icon as placeholder and on error.
        if (!photo.isEmpty()) {
            String url = UrlConstant.getBaseServer() + photo;
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.com_start_icon)
                    .error(R.mipmap.com_start_icon)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(mHolder.ivChooseIcon);
        } else {
            Glide.with(context)
                    .load(R.mipmap.com_start_icon)
                    .placeholder(R.mipmap.com_start_icon)
                    .error(R.mipmap.com_start_icon)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(mHolder.ivChooseIcon);
        }

        return convertView;
    }

    /**
     * click gets the row position and the new selected state; dialPhone gets the row's non-empty
     * mobile number.
     */
    public interface OnManItemClickListener {
        void click(int pos, boolean isSelected);

        void dialPhone(String phone);
    }
}
