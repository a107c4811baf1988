/*
 * ViewPager that neither intercepts nor consumes touches, so a swipe never turns a page. Page
 * changes come only from setCurrentItem.
 */
package com.meltanix.xunjian.common.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手指滑动的ViewPager，只能通过底部按钮切换页面
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截，触摸事件交给子View
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also lets touches on empty page areas pass to views underneath.
        return false;
    }
}
