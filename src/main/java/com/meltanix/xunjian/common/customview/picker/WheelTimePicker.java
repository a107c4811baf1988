/*
 * Shows a white panel with an hour wheel, a minute wheel and confirm and cancel buttons, built
 * from an inflated layout during construction. initData fills the hour wheel with "0" to "23" and
 * the minute wheel with "00" to "59", then selects the current clock hour and minute. On confirm,
 * the text each wheel returns from getTextItem is joined with a colon and passed to the confirm
 * listener, while cancel only notifies the cancel listener. Both listeners are set through the
 * IPicker setters, and wheel change and scroll events are only logged.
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
import java.util.Calendar;
import java.util.List;

public class WheelTimePicker extends LinearLayout
        implements WheelView.OnWheelScrollListener, WheelView.OnWheelChangedListener, IPicker {

    /**
     * Index i holds hour i as text, so a wheel position doubles as the hour value.
     */
    private WheelView wheelHour;
    /**
     * Index i holds minute i padded to two digits, for example index 7 holds "07".
     */
    private WheelView wheelMinute;
    private TextView btnConfirm;
    private TextView btnCancel;

    /**
     * Both listeners stay null until the IPicker setters run, and each click handler skips its
     * callback while its listener is null.
     */
    private OnConfirmClickListener mConfirmClickListener;
    private OnCancelClickListener mCancelClickListener;

    public WheelTimePicker(Context context) {
        this(context, null);
    }

    public WheelTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so init runs exactly once per instance, after
     * LinearLayout is set up.
     */
    public WheelTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // Inflating with no parent leaves the layout's root size unapplied, so the MATCH_PARENT by
        // WRAP_CONTENT params given to addView below size it instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_wheel_time_select, null);
        wheelHour = (WheelView) view.findViewById(R.id.wheel_hour);
        wheelMinute = (WheelView) view.findViewById(R.id.wheel_minute);
        btnConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        addView(view, params);
        // This view registers as both change and scroll listener on each wheel, and the callbacks
        // below only log.
        wheelHour.addChangingListener(this);
        wheelHour.addScrollingListener(this);
        wheelMinute.addScrollingListener(this);
        wheelMinute.addChangingListener(this);
        wheelHour.setCyclic(true);
        wheelMinute.setCyclic(true);
        setBackgroundColor(Color.WHITE);
        // Must follow the findViewById calls above, since initData sets adapters and starting
        // items on both wheels.
        initData();
        // 确定
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mConfirmClickListener) {
                    // With texts "9" and "05" the listener receives "9:05", since hours carry no
                    // leading zero.
                    String hour = wheelHour.getTextItem();
                    String minute = wheelMinute.getTextItem();
                    // 小时和分钟的拼接
                    mConfirmClickListener.onClick(hour + ":" + minute);
                }
            }
        });
        // 取消
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel carries no value, so the listener is only told that the button was
                // clicked.
                if (null != mCancelClickListener) {
                    mCancelClickListener.onClick();
                }
            }
        });
    }

    private void initData() {
        // getInstance reads the device clock in the default time zone and locale, so the starting
        // selection follows local time.
        Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY runs from 0 to 23, matching the hour list indices, so a current time of
        // 14:07 gives currentHour 14 and currentMinute 7.
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);

        int nextYear = currentYear + 1;

        List<String> dateList = new ArrayList<>();

        /**
         * 获取一年的所有月份
         */
        for (int y = currentYear - 1 ; y <= nextYear; y ++) {/**
             * 获取某一个月份的所有的天数
             */
            for (int m = 1; m <= 12; m++) {
                if (m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) {
                    // 获取当月的天数
                    for (int day = 1; day <= 31; day++) {
                        formatDate(dateList, y, m, day);
                    }
                } else if (m == 4 || m == 6 || m == 9 || m == 11) {
                    for (int day = 1; day <= 30; day++) {
                        formatDate(dateList, y, m, day);
                    }
                } else if (m == 2) {
                    if ((currentYear % 400 == 0) || (currentYear % 4 == 0) && (currentYear % 100 != 0)) {
                        for (int day = 1; day <= 29; day++) {
                            formatDate(dateList, y, m, day);
                        }
                    } else {
                        for (int day = 1; day <= 28; day++) {
                            formatDate(dateList, y, m, day);
                        }
                    }
                }
            }
        }

        int daysCount = 0;
        for (int i = currentYear - 1; i <= currentYear; i++) {
            /**
             * 获取某一个月份的所有的天数
             */
            for (int j = 1; j <= 12 && (i != currentYear || j <= currentMonth); j++) {
                System.out.println(i + "-" + j);
                if (j == 1 || j == 3 || j == 5 || j == 7 || j == 8 || j == 10 || j == 12) {
                    // 当月
                    if ((j == currentMonth) && (i == currentYear)) {
                        daysCount = daysCount + currentDay;
                    } else {
                        daysCount = daysCount + 31;
                    }
                } else if (j == 4 || j == 6 || j == 9 || j == 11) {
                    if ((j == currentMonth) && (i == currentYear)) {
                        daysCount = daysCount + currentDay;
                    } else {
                        daysCount = daysCount + 30;
                    }
                } else if (j == 2) {
                    if ((currentYear % 400 == 0) || (currentYear % 4 == 0) && (currentYear % 100 != 0)) {
                        if ((j == currentMonth) && (i == currentYear)) {
                            daysCount = daysCount + currentDay;
                        } else {
                            daysCount = daysCount + 29;
                        }
                    } else {
                        if ((j == currentMonth) && (i == currentYear)) {
                            daysCount = daysCount + currentDay;
                        } else {
                            daysCount = daysCount + 28;
                        }
                    }
                }
            }
        }

        List<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Concatenating with an empty string gives unpadded text, so 0 to 9 appear as single
            // digits.
            hourList.add(i + "");
        }
        List<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String minString = "";
            // Minutes below 10 get a leading zero, so 5 becomes "05" while 42 stays "42".
            if (i < 10) {
                minString = minString + "0" + i;
            } else {
                minString = minString + i;
            }
            minuteList.add(minString);
        }
        wheelHour.setAdapter(new WheelTimeAdapter(0, hourList.size(), hourList));
        // Selecting by index works as selecting by value because the list index equals the hour,
        // so currentHour 14 lands on "14".
        wheelHour.setCurrentItem(currentHour);
        wheelMinute.setAdapter(new WheelTimeAdapter(0, minuteList.size(), minuteList));
        // Likewise currentMinute 7 lands on "07", and because both lists start at 0 no offset is
        // needed.
        wheelMinute.setCurrentItem(currentMinute);
    }

    /**
     * Appends year, month and day joined by dashes, padding a month or day under 10 with a zero,
     * so month 3 and day 7 give "-03-07" after the year.
     */
    private void formatDate(List<String> data, int year, int month, int day) {
        String monthString = "";
        String dayString = "";
        if (month < 10) {
            monthString = monthString + "0" + month;
        } else {
            monthString = monthString +  month;
        }
        if (day < 10) {
            dayString = dayString + "0" + day;
        } else {
            dayString = dayString +  day;
        }
        data.add(year + "-" + monthString + "-" + dayString);
    }

    /**
     * Forwards the same pair to both wheels so the hour and minute text stay styled alike.
     */
    public void setTextSize(int itemSize, int valueSize) {
        wheelHour.setTextSize(itemSize, valueSize);
        wheelMinute.setTextSize(itemSize, valueSize);
    }

    public void setTextColor(int itemColor, int valueColor) {
        wheelHour.setTextColor(itemColor, valueColor);
        wheelMinute.setTextColor(itemColor, valueColor);
    }

    /**
     * Only logs at error level, tagged with the wheel's class simple name, and the selection is
     * read only when confirm is clicked.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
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

    /**
     * Replaces any earlier listener, and passing null makes confirm clicks do nothing.
     */
    @Override
    public void setConfirmClickListener(OnConfirmClickListener listener) {
        this.mConfirmClickListener = listener;
    }

    @Override
    public void setCancelClickListener(OnCancelClickListener listener) {
        this.mCancelClickListener = listener;
    }
}
