/*
 * Shows a year, month and day picker with confirm and cancel buttons, inflated from a layout and
 * added to this horizontal LinearLayout. The year wheel runs from 2000 to the current year, and
 * all three wheels open on today's date. Each wheel reports its scroll and change events to this
 * view. Only the end of a scroll on the year or month wheel has an effect: it rebuilds the day
 * wheel with that month's number of days. Confirm passes the three selected texts to the listener,
 * joined as year-month-day; both listeners are optional and are set through the IPicker methods.
 */
package com.meltanix.xunjian.common.customview.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.torderex.toolslibrary.view.wheelview.WheelView;

import java.util.Calendar;

/**
 * Function:：Date Picker form year to day.
 */

public class WheelDatePicker extends LinearLayout implements WheelView.OnWheelScrollListener,WheelView.OnWheelChangedListener,IPicker{

    /**
     * The year wheel runs from DEFAULT_YEAR up to the current year. The month wheel uses the fixed
     * 1..12 range, the day wheel 1 up to the last day of the chosen month.
     */
    private WheelView wheelYear,wheelMonth,wheelDay;
    private TextView btnConfirm, btnCancel;
    private OnConfirmClickListener mConfirmClickListener;
    private OnCancelClickListener mCancelClickListener;
    /**
     * First value of the year wheel, so the index of any year on that wheel is its distance from
     * this value.
     */
    private final int DEFAULT_YEAR = 2000;
    private final int MONTH_FROM = 1;
    private final int MONTH_TO = 12;
    private final int DAY_FROM = 1;
    private final int DAY_TO = 31;
    /**
     * Last day on the day wheel, kept from the most recent rebuild in onScrollingFinished.
     */
    private int endDay = DAY_TO;
    /**
     * Replaced by the calendar's current year in initData before any adapter is built.
     */
    private int endYear = 2013;

    /**
     * The other constructors delegate here, so init runs exactly once for every way the view is
     * created.
     */
    public WheelDatePicker(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WheelDatePicker(Context context) {
        this(context,null);
    }
    public WheelDatePicker(Context context,AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void init(){

        setOrientation(LinearLayout.HORIZONTAL);
        // Inflated without a parent and then added with explicit params, so the picker fills the
        // width and wraps its height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_wheel_date_picker, null);
        wheelYear = (WheelView) view.findViewById(R.id.wheel_year);
        wheelMonth = (WheelView) view.findViewById(R.id.wheel_month);
        wheelDay = (WheelView) view.findViewById(R.id.wheel_day);
        btnConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, params);
        // This view listens to all three wheels; onScrollingFinished ignores the day wheel, so its
        // events never rebuild anything.
        wheelYear.addScrollingListener(this);
        wheelYear.addChangingListener(this);
        wheelMonth.addChangingListener(this);
        wheelMonth.addScrollingListener(this);
        wheelDay.addScrollingListener(this);
        wheelDay.addChangingListener(this);
        wheelYear.setCyclic(true);
        wheelMonth.setCyclic(true);
        wheelDay.setCyclic(true);
        setBackgroundColor(Color.WHITE);
        // initData needs the wheels found above and fills them before any user interaction.
        initData();

        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mConfirmClickListener != null){
                    // Adapter items are unpadded numbers, so month 3 and day 7 of year 2005
                    // confirm as "2005-3-7".
                    String yearValue = wheelYear.getTextItem();
                    String monthValue = wheelMonth.getTextItem();
                    String dayValue = wheelDay.getTextItem();
                    mConfirmClickListener.onClick(yearValue + "-" + monthValue + "-" + dayValue);
                }
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel does nothing when no listener has been set.
                if (mCancelClickListener != null){
                    mCancelClickListener.onClick();
                }
            }
        });
    }

    //初始化时间数据
    private void initData(){

        endYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and matches the month wheel index; the day of month is
        // lowered by one so it becomes a zero-based index too.
        int monthTh = Calendar.getInstance().get(Calendar.MONTH);
        int dayTh = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)-1;

        wheelYear.setAdapter(new WheelDatePickerAdapter(DEFAULT_YEAR,endYear));
        // The index is the current year minus 2000, so 2005 would be index 5, the last item.
        wheelYear.setCurrentItem(endYear - DEFAULT_YEAR);
        wheelMonth.setAdapter(new WheelDatePickerAdapter(MONTH_FROM,MONTH_TO));
        wheelMonth.setCurrentItem(monthTh);//从0开始
        // The day wheel starts with the days of the current month, as when the month wheel stops
        // scrolling.
        onScrollingFinished(wheelMonth);
        // The day adapter was just built for the current month, so this zero-based index is
        // applied against that month's day count; day 15 is index 14.
        wheelDay.setCurrentItem(dayTh);//从0开始
    }

    //判断是否为闰年
    private boolean isLeapYear(int year){
        // Gregorian rule: a year divisible by 400 is leap, as is one divisible by 4 but not by
        // 100, so 2000 is leap and 1900 is not.
        return (year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0));
    }

    /**
     * Applies one size pair to all three wheels so they stay uniform.
     */
    public void setTextSize(int textSize,int selectorWeight){

        wheelYear.setTextSize(textSize, selectorWeight);
        wheelMonth.setTextSize(textSize, selectorWeight);
        wheelDay.setTextSize(textSize, selectorWeight);
    }

    public void setTextColor(int textColor,int selectorColor){

        wheelYear.setTextColor(textColor, selectorColor);
        wheelMonth.setTextColor(textColor, selectorColor);
        wheelDay.setTextColor(textColor, selectorColor);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // Change and scroll-start events are only logged at error level and do not alter any
        // wheel.
        Log.e(wheel.getClass().getSimpleName(),"onChanged");
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

        Log.e(wheel.getClass().getSimpleName(),"onScrollingStarted");
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

        // The month and year wheels rebuild the day wheel; finishing a scroll on the day wheel
        // changes nothing.
        if(wheel == wheelMonth || wheel == wheelYear){

            // The index plus 1 gives the calendar month: index 3 is month 4, which takes the
            // 30-day branch below.
            int month = wheelMonth.getCurrentItem() + MONTH_FROM;
            if(month == 2){

                if(isLeapYear(wheelYear.getCurrentItem())){

                    endDay = 29;
                }
                else {

                    endDay = 28;
                }
            }
            else if(month == 4 || month==6 || month==9 || month==11){

                endDay = 30;
            }
            else {

                endDay = DAY_TO;
            }

            // A fresh adapter is built on every rebuild; months outside February and the 30-day
            // group get DAY_TO, 31 days.
            wheelDay.setAdapter(new WheelDatePickerAdapter(DAY_FROM,endDay));
        }
    }

    @Override
    public void setConfirmClickListener(OnConfirmClickListener listener) {
        // Only one listener is kept: a later call replaces it, and null turns confirm into a
        // no-op.
        this.mConfirmClickListener = listener;
    }

    @Override
    public void setCancelClickListener(OnCancelClickListener listener) {
        this.mCancelClickListener = listener;
    }
}
