/*
 * Row that holds a content view at full width with a menu view laid out just past its right edge.
 * Scrolling the row left by up to the menu's width reveals the menu. The owning list drives it: it
 * records mDownX, calls swipe while the finger moves, and calls smoothOpenMenu or smoothCloseMenu
 * on release. The Scroller and computeScroll animate those two calls.
 */
package com.meltanix.xunjian.common.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 可侧滑出菜单的列表项：左边是内容(占满宽度)，右边是菜单，向左滑动露出菜单。
 * 触摸由DragListView/SlipRecyclerView处理，这里只负责滚动。
 */
public class DragItem extends LinearLayout {

    /**
     * Duration of the open and close animations, in milliseconds.
     */
    private static final int DURATION = 200;

    /**
     * Public so the list can read the menu width and its state.
     */
    public View mMenuView;
    /**
     * 按下时的x坐标，由列表写入
     */
    public int mDownX;
    /**
     * 0 关闭，1 打开
     */
    public int state = 0;

    private View mContentView;
    /**
     * Drives the open and close animation. A running animation is aborted whenever a new swipe or
     * animation starts.
     */
    private Scroller mScroller;

    public DragItem(View contentView, View menuView) {
        super(contentView.getContext());
        setOrientation(HORIZONTAL);
        mContentView = contentView;
        mMenuView = menuView;
        mScroller = new Scroller(getContext());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 内容占满整行，菜单按自身宽度排在屏幕外
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // UNSPECIFIED has no usable size, for example inside a horizontal scroller, so the screen
        // width is used instead.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT));
        int height = mContentView.getMeasuredHeight();
        // The menu takes its own preferred width and exactly the content's height, so both parts
        // are the same height.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // Only the content width is reported, so the menu lies outside this view's bounds until
        // scrolled in.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        mContentView.layout(0, 0, width, height);
        // The menu starts at x = width, where it is visible only once getScrollX() > 0.
        mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
    }

    /**
     * 跟随手指：内容向左移动dis像素，范围[0, 菜单宽度]
     */
    public void swipe(int dis) {
        if (!mScroller.isFinished()) {
            // Stops any running animation so it does not override the finger position on the next
            // frame.
            mScroller.abortAnimation();
        }
        int max = mMenuView.getWidth();
        if (dis > max) {
            // Clamping example with a 200px menu: dis 250 becomes 200, and dis -30 becomes 0.
            dis = max;
        }
        if (dis < 0) {
            dis = 0;
        }
        scrollTo(dis, 0);
    }

    public void smoothOpenMenu() {
        // state changes as soon as the animation starts, not when it ends.
        state = 1;
        smoothScrollTo(mMenuView.getWidth());
    }

    public void smoothCloseMenu() {
        state = 0;
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int startX = getScrollX();
        // The animation starts from the current scroll, so it works from any partial swipe. For
        // example, from 80 toward 200 it animates a delta of 120.
        mScroller.startScroll(startX, 0, x - startX, 0, DURATION);
        // invalidate causes a redraw, and the redraw calls computeScroll, which steps the
        // animation.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and asks for another redraw until
        // computeScrollOffset reports the animation finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
