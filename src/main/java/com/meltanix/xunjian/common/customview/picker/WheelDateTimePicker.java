/*
 * Shows a date, hour and minute picker with confirm and cancel buttons. When created, it is filled
 * with every day from the start of last year to the end of next year, hours 0 to 23 and minutes 00
 * to 59. initData builds these lists, finds today's position in the date list by summing month
 * lengths, and opens each wheel on the current date and time. Scroll and change events from the
 * wheels are only logged. Confirm gives the listener the selected date, hour and minute as one
 * string; both listeners are optional and are set through the IPicker methods.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Function:：Date and time picker, simple version.
 */

public class WheelDateTimePicker extends LinearLayout implements WheelView.OnWheelScrollListener,
        WheelView.OnWheelChangedListener,IPicker{

    private WheelView wheelDate, wheelHour, wheelMinute;
    private TextView btnConfirm, btnCancel;
    private OnConfirmClickListener mConfirmClickListener;
    private OnCancelClickListener mCancelClickListener;

    public WheelDateTimePicker(Context context) {
        this(context,null);
    }

    public WheelDateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WheelDateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

        setOrientation(LinearLayout.HORIZONTAL);
        // Inflated without a parent and added with params that fill the width and wrap the height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_wheel_date_select, null);

        wheelDate = (WheelView) view.findViewById(R.id.wheel_date);
        wheelHour = (WheelView) view.findViewById(R.id.wheel_hour);
        wheelMinute = (WheelView) view.findViewById(R.id.wheel_minute);
        btnConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, params);

        wheelDate.addScrollingListener(this);
        wheelDate.addChangingListener(this);
        wheelHour.addChangingListener(this);
        wheelHour.addScrollingListener(this);
        wheelMinute.addScrollingListener(this);
        wheelMinute.addChangingListener(this);
        wheelDate.setCyclic(true);
        wheelHour.setCyclic(true);
        wheelMinute.setCyclic(true);
        setBackgroundColor(Color.WHITE);

        // Runs after the wheels are found above, because it sets their adapters and positions.
        initData();

        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mConfirmClickListener != null){
                    String date = wheelDate.getTextItem();
                    String hour = wheelHour.getTextItem();
                    String minute = wheelMinute.getTextItem();
                    // Hours are unpadded and minutes are padded, so hour 9 and minute 5 on a date
                    // give "yyyy-MM-dd 9:05".
                    mConfirmClickListener.onClick(date + " " + hour + ":" + minute);
                }
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCancelClickListener != null){
                    mCancelClickListener.onClick();
                }
            }
        });
    }

    private void initData(){

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; adding 1 gives 1..12 so it can be compared with the loop
        // months below.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        int nextYear = year + 1;
        List<String> dateLists = new ArrayList<>();

        //format date string， and store to dateLists.
        for(int y=year - 1;y<=nextYear;y++){

            // Months are walked in calendar order across the three years, so list positions grow
            // with the date.
            for(int i=1;i<=12;i++){

                if (i == 1 || i == 3 || i == 5 || i == 7 || i == 8 || i == 10 || i == 12){

                    for(int j=1;j<=31;j++){

                        formatDate(dateLists,y,i,j);
                    }
                }
                else if (i == 4 || i == 6 || i == 9 || i == 11){

                    for(int j=1;j<=30;j++){

                        formatDate(dateLists,y,i,j);
                    }
                }
                else if(i == 2){

                    // February has 29 days in years divisible by 400, or divisible by 4 but not by
                    // 100, and 28 days otherwise.
                    if(y%400==0 || (y%4==0 && y%100!=0)){

                        for(int j=1;j<=29;j++){

                            formatDate(dateLists,y,i,j);
                        }
                    }else{

                        for(int j=1;j<=28;j++){

                            formatDate(dateLists,y,i,j);
                        }
                    }
                }
            }
        }

        //count the default index point date.
        int count = 0;
        // Only last year and this year are summed, because today always falls in the middle of the
        // three years. count ends as today's 1-based position: all of last year's days, then this
        // year's full months before the current one, then today's day. For month 3, day 5 in a
        // non-leap year after a 365-day year: 365 + 31 + 28 + 5 = 429.
        for(int y=year - 1;y<=year;y++){

            for(int i=1;i<=12;i++){

                // Stops after the current month; that month's branch adds day instead of its full
                // length.
                if(y == year && i > month){

                    break;
                }

                System.out.println( y + "-" + i);

                if (i == 1 || i == 3 || i == 5 || i == 7 || i == 8 || i == 10 || i == 12){

                    if(i==month && y==year){

                        count += day;
                    }
                    else{

                        count += 31;
                    }
                }
                else if (i == 4 || i == 6 || i == 9 || i == 11){

                    if(i==month && y==year){

                        count += day;
                    }
                    else{

                        count += 30;
                    }
                }
                else if(i == 2){

                    if(y%400==0 || (y%4==0 && y%100!=0)){

                        if(i==month && y==year){

                            count += day;
                        }
                        else{

                            count += 29;
                        }
                    }else{

                        if(i==month && y==year){

                            count += day;
                        }
                        else{

                            count += 28;
                        }
                    }
                }
            }
        }

        List<String> hourLists = new ArrayList<>();
        for(int i=0;i<24;i++){

            // Hours stay unpadded, "0" to "23", so each hour's index equals its value.
            hourLists.add(i + "");
        }
        List<String> minuteLists = new ArrayList<>();
        for(int i=0;i<60;i++){

            String minString = "";
            // Minutes below 10 get a leading zero, giving "00" to "59"; each index still equals
            // the minute.
            if(i<10){

                minString ="0" + i;
            }else{

                minString = minString + i;
            }

            minuteLists.add(minString);
        }

        wheelDate.setAdapter(new WheelDateTimeAdapter(0,dateLists.size(),dateLists));
        // count is 1-based, so it is lowered by one to get the list index of today.
        wheelDate.setCurrentItem(count - 1);
        wheelHour.setAdapter(new WheelDateTimeAdapter(0,hourLists.size(),hourLists));
        // Index equals value here because the hour and minute lists both start at 0.
        wheelHour.setCurrentItem(hour);
        wheelMinute.setAdapter(new WheelDateTimeAdapter(0,minuteLists.size(),minuteLists));
        wheelMinute.setCurrentItem(minute);
    }

    //format date string,for example: 2017-04-07.
    private void formatDate(List<String> dateLists,int year,int month,int day){

        // Pads month and day to two digits, so month 11 and day 3 become "11" and "03".
        String monthString = "";
        String dayString = "";
        if(month<10){

            monthString = monthString + "0" + month;
        }else{

            monthString = monthString + month;
        }

        if(day<10){

            dayString = dayString +"0"+ day;
        }else{

            dayString = dayString +day;
        }

        dateLists.add(year+"-"+monthString+"-"+dayString);
    }

    /**
     * Applies one size pair to all three wheels so they stay uniform.
     */
    public void setTextSize(int textSize,int selectorWeight){

        wheelDate.setTextSize(textSize, selectorWeight);
        wheelHour.setTextSize(textSize, selectorWeight);
        wheelMinute.setTextSize(textSize, selectorWeight);
    }

    public void setTextColor(int textColor,int selectorColor){

        wheelDate.setTextColor(textColor, selectorColor);
        wheelHour.setTextColor(textColor, selectorColor);
        wheelMinute.setTextColor(textColor, selectorColor);
    }

    /**
     * Events from all three wheels are only logged; nothing is recalculated, because the date list
     * already holds only real days.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        Log.e(wheel.getClass().getSimpleName(),"onChanged");
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

        Log.e(wheel.getClass().getSimpleName(),"onScrollingStarted");
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

        Log.e(wheel.getClass().getSimpleName(),"onScrollingFinished");
    }

    @Override
    public void setConfirmClickListener(OnConfirmClickListener listener) {
        // Only one listener is kept; a later call replaces it, and null turns confirm into a
        // no-op.
        this.mConfirmClickListener = listener;
    }

    @Override
    public void setCancelClickListener(OnCancelClickListener listener) {
        this.mCancelClickListener = listener;
    }
}
