/*
 * Shows a white panel with one wheel of 24 hour-long slots, "00:00-01:00" through "23:00-24:00",
 * plus confirm and cancel buttons, all built from an inflated layout during construction. The
 * wheel starts on "10:00-11:00" whatever the current time is. Confirm passes the text getTextItem
 * returns for the wheel to the confirm listener unchanged, while cancel only notifies the cancel
 * listener. Listeners come through the IPicker setters, and wheel events are only logged.
 */
package com.meltanix.xunjian.common.customview.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.torderex.toolslibrary.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelTimeRangePicker extends LinearLayout
        implements WheelView.OnWheelScrollListener, WheelView.OnWheelChangedListener, IPicker {

    /**
     * Items are whole slot strings, so index i is the slot beginning at hour i.
     */
    private WheelView wheelHour;
    private TextView btnConfirm;
    private TextView btnCancel;

    /**
     * Null until set, and clicks skip the callback while it is null.
     */
    private OnConfirmClickListener mConfirmClickListener;
    private OnCancelClickListener mCancelClickListener;

    public WheelTimeRangePicker(Context context) {
        this(context, null);
    }

    public WheelTimeRangePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so init runs once per instance.
     */
    public WheelTimeRangePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // Inflated with no parent, so the params passed to addView below give it full width and
        // content height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_time_range_select, null);
        wheelHour = (WheelView) view.findViewById(R.id.wheel_hour);
        btnConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        addView(view, params);
        wheelHour.addChangingListener(this);
        wheelHour.addScrollingListener(this);
        wheelHour.setCyclic(true);
        setBackgroundColor(Color.WHITE);
        // Runs after the wheel is found, since initData sets its adapter and starting item.
        initData();
        // 确定
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mConfirmClickListener) {
                    // A whole range string such as "13:00-14:00", not an hour.
                    String timeRange = wheelHour.getTextItem();
                    mConfirmClickListener.onClick(timeRange);
                }
            }
        });
        // 取消
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCancelClickListener) {
                    mCancelClickListener.onClick();
                }
            }
        });
    }

    private void initData() {
        // Order matters, because each slot's list position must equal its starting hour for index
        // 10 below to mean 10:00.
        List<String> timeList = new ArrayList<>();
        timeList.add("00:00-01:00");
        timeList.add("01:00-02:00");
        timeList.add("02:00-03:00");
        timeList.add("03:00-04:00");
        timeList.add("04:00-05:00");
        timeList.add("05:00-06:00");
        timeList.add("06:00-07:00");
        timeList.add("07:00-08:00");
        timeList.add("08:00-09:00");
        timeList.add("09:00-10:00");
        timeList.add("10:00-11:00");
        timeList.add("11:00-12:00");
        timeList.add("12:00-13:00");
        timeList.add("13:00-14:00");
        timeList.add("14:00-15:00");
        timeList.add("15:00-16:00");
        timeList.add("16:00-17:00");
        timeList.add("17:00-18:00");
        timeList.add("18:00-19:00");
        timeList.add("19:00-20:00");
        timeList.add("20:00-21:00");
        timeList.add("21:00-22:00");
        timeList.add("22:00-23:00");
        // The last slot ends at "24:00" rather than wrapping to "00:00".
        timeList.add("23:00-24:00");

        wheelHour.setAdapter(new WheelTimeAdapter(0, timeList.size(), timeList));
        // Index 10 selects "10:00-11:00", and unlike WheelTimePicker no clock is read here.
        wheelHour.setCurrentItem(10);
    }

    /**
     * There is only one wheel to style, so the pair goes straight to it.
     */
    public void setTextSize(int itemSize, int valueSize) {
        wheelHour.setTextSize(itemSize, valueSize);
    }

    public void setTextColor(int itemColor, int valueColor) {
        wheelHour.setTextColor(itemColor, valueColor);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only logs, and the slot is read only when confirm is clicked.
        Log.e(wheel.getClass().getSimpleName(), "onChanged");
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        Log.e(wheel.getClass().getSimpleName(), "onScrollingStarted");
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        Log.e(wheel.getClass().getSimpleName(), "onScrollingFinished");
    }

    @Override
    public void setConfirmClickListener(OnConfirmClickListener listener) {
        // Replaces any earlier listener, and null makes confirm clicks do nothing.
        this.mConfirmClickListener = listener;
    }

    @Override
    public void setCancelClickListener(OnCancelClickListener listener) {
        this.mCancelClickListener = listener;
    }
}
