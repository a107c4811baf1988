/*
 * Binds one person row of a grouped list: a star toggle, a round avatar, and name, role and phone
 * text taken from a StartManBean. The owner creates the holder, registers a StartListener and a
 * DialPhoneListener, then calls bindView for each position. A tap on the star area flips the
 * bean's flag and reports it, and a tap on the phone text passes the number to the dial listener.
 * Both listeners are read at click time, so setting them after bindView still takes effect.
 */
package com.meltanix.xunjian.common.customview.treeview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.CropCircleTransformation;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.mvp.entity.StartManBean;
import com.meltanix.xunjian.ui.listener.DialPhoneListener;
import com.meltanix.xunjian.ui.listener.StartListener;

public class ChildViewHolder extends BaseViewHolder {

    private final RelativeLayout rlStart;
    private final LinearLayout llSetStart;
    public ImageView ivStartState;
    private ImageView ivStartIcon;
    private final TextView tvStartName;
    private final TextView tvStartPosition;
    private final TextView tvStartTelephone;
    /**
     * Holds the flag value written by the most recent star tap, either "1" or "2".
     */
    private String state;
    Context context;
    private StartListener mListener;
    private DialPhoneListener mPhoneListener;

    public void setDialPhoneListener(DialPhoneListener phoneListener) {
        mPhoneListener = phoneListener;
    }

    public void setStartListener(StartListener listener){
        this.mListener = listener;
    }

    public ChildViewHolder(View itemView) {
        super(itemView);
        rlStart = (RelativeLayout) itemView.findViewById(R.id.rl_start_content);
        llSetStart = (LinearLayout) itemView.findViewById(R.id.ll_set_start);
        ivStartState = (ImageView) itemView.findViewById(R.id.iv_start_state);

        ivStartIcon = (ImageView) itemView.findViewById(R.id.iv_start_icon);
        tvStartName = (TextView) itemView.findViewById(R.id.tv_start_name);
        tvStartPosition = (TextView) itemView.findViewById(R.id.tv_start_position);
        tvStartTelephone = (TextView) itemView.findViewById(R.id.tv_start_telephone);

        // Full-width, wrap-height params with a 100-pixel left margin shift the row content right;
        // the margin is in raw pixels, and replacing the params assumes rlStart sits in a
        // LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(100, 0, 0, 0);
        rlStart.setLayoutParams(params);
    }

    public void bindView(final StartManBean itemData, final int position, Context context){
        this.context = context;
        // Flag "1" shows the selected star; any other value, including null, shows the normal
        // star.
        if("1".equals(itemData.getFlag())){
            ivStartState.setImageResource(R.mipmap.iv_com_start_selected);
        }else{
            ivStartState.setImageResource(R.mipmap.iv_com_start_normal);
        }

        llSetStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" becomes "2", and anything else, such as "2" or null, becomes "1". The bean
                // is updated before the listener runs, and the star image is not changed here, so
                // the new star only appears when the row is bound again.
                if("1".equals(itemData.getFlag())){
                    state = "2";
                }else{
                    state = "1";
                }
                itemData.setFlag(state);
                if(mListener!=null){
                    // position is the value captured when the row was bound, not a fresh adapter
                    // position.
                    mListener.setStart(state, itemData.getId(),position);
                }
            }
        });
        String photo = itemData.getPhoto();
        // The photo field is a path appended to the server base, and this URL is used only when
        // the path is non-empty.
        String url = UrlConstant.getBaseServer() + photo;

        // An empty path loads the bundled default icon instead. In both branches the image is
        // cropped to a circle, and the default icon is shown while loading and on error.
        if (StringUtils.isEmpty(photo)) {
            Glide.with(context).load(R.mipmap.com_start_icon).placeholder(R.mipmap.com_start_icon)
                    .error(R.mipmap.com_start_icon).bitmapTransform(
                    new CropCircleTransformation(context)).into(ivStartIcon);
        }else{
            Glide.with(context).load(url).placeholder(R.mipmap.com_start_icon)
                    .error(R.mipmap.com_start_icon).bitmapTransform(
                    new CropCircleTransformation(context)).into(ivStartIcon);
        }

        String name = itemData.getName();
        String userType = itemData.getUserType();
        // Declared final so the phone click listener below can capture it.
        final String mobile = itemData.getMobile();

        tvStartTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPhoneListener != null){
                    mPhoneListener.dialPhone(mobile);
                }
            }
        });

        // Empty values are set to "" explicitly, so a recycled row never keeps text from the
        // person it showed before.
        if(StringUtils.isEmpty(name)){
            tvStartName.setText("");
        }else{
            tvStartName.setText(name);
        }

        if(StringUtils.isEmpty(userType)){
            tvStartPosition.setText("");
        }else{
            tvStartPosition.setText(userType);
        }

        if(StringUtils.isEmpty(mobile)){
            tvStartTelephone.setText("");
        }else{
            tvStartTelephone.setText(mobile);
        }

    }


}
