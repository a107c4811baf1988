/*
 * ListView whose rows can be swiped aside to reveal a menu. On touch it finds the DragItem row
 * under the finger, feeds horizontal drags to that row's swipe, and on release opens or closes the
 * row's menu depending on how far it moved. It remembers the last touched row and whether that
 * row's menu was left open, so touching a different row while a menu is open first closes that
 * menu and does not start a drag. Drags that are more vertical than horizontal go back to list
 * scrolling, and every event still reaches ListView's own handling.
 */
package com.meltanix.xunjian.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 实现侧滑删除的功能，通过内部增加一个自定义View(DragItem继承自LinearLayout)来完成
 *
 * 使用的时候，xml布局文件中使用
 * 主要作用的是父布局(不是当前的Item)
 */
public class DragListView extends ListView {

    private DragItem mTouchView; // 当前被点击的view（也就是当前线性滑动被拖拽的view）
    private float mDownX;   // 点下去的时候距离左边屏幕的距离
    private float mDownY;   // 点下去的时候距离上部屏幕的距离
    private int mTouchPosition; //点击第几项(整个线性布局的项)

    private boolean moveable = false; //是否可以拖动（用来布尔标志位用来控制用户一直在滑动原先的那个Item，而不是其他的）
    private boolean closed = true;  //上一个侧滑的Item的Menu是打开还是关闭的

    private DragItem oldView;  //用来存储上一个被拖动的item视图
    private int oldPosition = -1; //用来存储被拖动的item的位置
    private Context context;

    public DragListView(Context context) {
        super(context);
        init(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    /**
     * init
     *  用来初始化一些成员变量
     */
    private void init(Context context) {
        this.context = context;
    }

    /**
     * onTouchEvent
     * 监听触摸事件
     * @param ev
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //禁止列表ListView拦截事件
                requestDisallowInterceptTouchEvent(true);
                //获取手指触摸的是哪一个item
                mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                //获取该item对应DragItem
                View view = getChildAt(mTouchPosition - getFirstVisiblePosition());
                if (view instanceof DragItem) {
                    mTouchView = (DragItem) view;
                    //获得按下时的X和Y的坐标值
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    // Touching another row while a menu is open only closes that menu; moveable
                    // stays false, so this gesture never drags.
                    if(oldPosition != mTouchPosition &&!closed){
                        // 在可见的Item范围中位置改变了，并且上一个侧滑的Item的Menu不是关闭的
                        moveable = false;
                        if(oldView != null){
                            oldView.smoothCloseMenu();//关闭上一个需要的侧滑的Item的Menu
                        }
                        closed = true;
                    }else{
                        //点下的Item没有改变，或者上一个Menu已关闭
                        moveable = true;
                        // The row's own mDownX is the origin from which later swipe distances are
                        // measured.
                        mTouchView.mDownX = (int) mDownX;
                    }
                    oldPosition = mTouchPosition;
                    //记录上一个可见范围中的点击位置的对应的Item的容器的视图，用来与下一个作对比而已。
                    oldView = mTouchView;
                } else {
                    //点在表头等非DragItem的行上，本次手势不能拖动
                    moveable = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                //重新允许ListView拦截事件
                requestDisallowInterceptTouchEvent(false);

                if (moveable) { //处于可拖动状态的
                    // Leftward distance against half the menu width (integer division); for
                    // example with a 200px menu, moving from 300 to 150 gives 150 > 100, so the
                    // menu opens.
                    if (mTouchView.mDownX - ev.getX() > mTouchView.mMenuView.getWidth() / 2) {
                        //滑动距离超过菜单宽度一半，打开菜单
                        mTouchView.smoothOpenMenu();
                        closed = false;

                    } else {
                        //否则关闭菜单
                        mTouchView.smoothCloseMenu();
                        closed = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Both distances are measured from the down point of this gesture; a
                // vertical-dominant move lets the list intercept and scroll.
                if(Math.abs(mDownX - ev.getX()) < Math.abs(mDownY - ev.getY())){
                    //横向移动距离小于纵向，允许ListView拦截事件进行列表滚动
                    requestDisallowInterceptTouchEvent(false);
                }else {
                    if(moveable){//处于可拖动状态
                        // 按下位置与当前手指位置的横向距离
                        int dis = (int)(mTouchView.mDownX - ev.getX());
                        //未打开的时候为0，打开时候的值即为菜单的宽度
                        if (mTouchView.state == 1) {
                            dis += mTouchView.mMenuView.getWidth();
                        }
                        //调用swipe跟随手指移动
                        mTouchView.swipe(dis);
                    }
                }
                break;
        }
        // Always passes on to ListView, so clicks and scrolling keep working alongside the swipe.
        return super.onTouchEvent(ev);
    }
}
