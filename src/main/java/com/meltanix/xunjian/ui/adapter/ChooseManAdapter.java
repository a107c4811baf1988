/*
 * List adapter for choosing people, where each row shows name, user type, phone and a round
 * avatar, and tapping toggles a selected flag kept on the ManInfo model itself. Rows are recycled
 * through a ViewHolder stored in the view tag, so every bind rewrites all per-row state from the
 * model. Clicks and phone taps are passed to an optional OnManItemClickListener. Section lookup
 * for fast scrolling maps rows to the character code of each item's first letter.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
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

public class ChooseManAdapter extends MyBaseAdapter<ManInfo> implements SectionIndexer {


    /**
     * Optional callback; every use is guarded by a null check, so it can be set at any time or
     * never.
     */
    OnManItemClickListener listener;

    public ChooseManAdapter(Context context, List<ManInfo> lists) {
        super(context, lists);
    }

    public void setListener(OnManItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * click receives the row position and the selection state after the toggle; dialPhone receives
     * a non-empty mobile number.
     */
    public interface OnManItemClickListener {
        void click(int position, boolean isSelected);

        void dialPhone(String tel);
    }


    @Override
    protected View getConvertView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_com_start, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Only the last row hides its separator; the else branch restores it, because a recycled
        // view may have been the last row before.
        if (position == getLists().size() - 1) {
            mHolder.itemLine.setVisibility(View.GONE);
        } else {
            mHolder.itemLine.setVisibility(View.VISIBLE);
        }

        mHolder.ivChooseState.setVisibility(View.VISIBLE);

        final ManInfo manInfo = getLists().get(position);

        final String userName = manInfo.getUserName();

        mHolder.tvChooseName.setText(userName);
        // The selection icon is set from the model on every bind, so recycled rows never keep
        // another person's checked state.
        if (manInfo.getIsSelected()) {
            mHolder.ivChooseState.setSelected(true);
        } else {
            mHolder.ivChooseState.setSelected(false);
        }

        // A new listener is set on each bind so it captures this row's manInfo and position; it
        // flips the model flag first, then the icon, then reports the new value.
        mHolder.llItemChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = manInfo.getIsSelected();
                manInfo.setIsSelected(!isSelected);
                mHolder.ivChooseState.setSelected(!isSelected);
                if (listener != null) {
                    listener.click(position, manInfo.getIsSelected());
                }
            }
        });

        final String userType = manInfo.getUserType();
        if (!userType.isEmpty()) {
            mHolder.tvChoosePos.setText(manInfo.getUserType());
        } else {
            mHolder.tvChoosePos.setText("");
        }

        final String mobile = manInfo.getMobile();
        // The dial tap is only wired when there is a mobile number to pass; otherwise a recycled
        // row's listener is dropped.
        if (!StringUtils.isEmpty(mobile)) {
            mHolder.tvChooseTel.setText(mobile);
            mHolder.tvChooseTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.dialPhone(mobile);
                    }
                }
            });
        } else {
            mHolder.tvChooseTel.setText("");
            mHolder.tvChooseTel.setOnClickListener(null);
        }

        final String photo = manInfo.getPhoto();
        // A non-empty photo is a path appended to the server base URL. Both branches load into the
        // same view, which replaces any image left by a recycled row.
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
     * Only the models are changed; rows show the new state the next time they are bound.
     */
    public void allSelected(boolean isSelected) {
        if (getLists().size() != 0) {
            for (int i = 0; i < getLists().size(); i++) {
                getLists().get(i).setIsSelected(isSelected);
            }
        }
    }

    @Override
    public Object[] getSections() {
        // An empty section array is returned; positions and sections are related only through the
        // two methods below.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < this.getLists().size(); i++) {
            char firstChar = this.getLists().get(i).getFirstLetter().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section for a row is the char code of its first letter, e.g. 'A' gives 65, which is
        // the same encoding getPositionForSection expects.
        return this.getLists().get(position).getFirstLetter().charAt(0);
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the generated binder for
     * this class.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
