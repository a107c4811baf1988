/*
 * RecyclerView that lets a row slide sideways to reveal a menu. onTouchEvent records the down
 * point, picks the DragItem under the finger and decides whether it may move. Move events feed the
 * horizontal distance to that item's swipe, and lifting the finger opens or closes the menu
 * depending on how far it travelled. closed, oldView and oldPosition carry the open-menu state
 * from one gesture to the next, so touching another row while a menu is open closes that menu
 * instead of dragging.
 */
package com.meltanix.xunjian.common.customview.treeview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltanix.xunjian.common.customview.DragItem;

public class SlipRecyclerView extends RecyclerView {

    /**
     * 滑动类
     */
    private DragItem mTouchView;
    /**
     * 按下时的 x，y 坐标
     */
    private float mDownX, mDownY;
    /**
     * 按下的点的回调的位置
     */
    private int mTouchPosition;

    /**
     * True while no menu is known to be open. oldView and oldPosition name the row touched last,
     * with -1 before any touch.
     */
    private boolean closed = true;
    private DragItem oldView;
    private int oldPosition = -1;
    /**
     * Whether the current gesture may drag mTouchView; it is decided again on every down event.
     */
    private boolean moveable = false;

    LinearLayoutManager layoutManager;

    public SlipRecyclerView(Context context) {
        super(context);
    }

    public SlipRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = (LinearLayoutManager) getLayoutManager();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Claims the gesture from parent views at once; the move branch hands it back if
                // the finger goes mostly vertical.
                requestDisallowInterceptTouchEvent(true);
                View view = findChildViewUnder((int) ev.getX(), (int) ev.getY());
                if (view instanceof DragItem) {
                    mTouchView = (DragItem) view;
                    // Each DragItem row is expected to be held by a ChildViewHolder, since the
                    // cast fails for any other holder.
                    ChildViewHolder childViewHolder = (ChildViewHolder) this.getChildViewHolder(view);
                    mTouchPosition = childViewHolder.getAdapterPosition();
                    // Dragging is allowed on the row touched last, or on any row when all menus
                    // are closed. Touching a different row while a menu is open only closes that
                    // menu, and this gesture then moves nothing.
                    if (oldPosition == mTouchPosition || closed) {
                        moveable = true;
                        // The item keeps its own down x, which the move and up branches measure
                        // against.
                        mTouchView.mDownX = (int) mDownX;
                    } else {
                        moveable = false;
                        if (oldView != null) {
                            oldView.smoothCloseMenu();
                        }
                        closed = true;
                    }
                    oldPosition = mTouchPosition;
                    oldView = mTouchView;
                } else {
                    // A touch on a row that is not a DragItem, such as a header, drags nothing.
                    moveable = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                // 手指抬起时，判断 x 轴移动的位置决定是水平滚动收缩还是展开
                requestDisallowInterceptTouchEvent(false);
                if (moveable) {
                    // Opens when the finger has moved left by more than half the menu width. With
                    // a 200-pixel menu, a 120-pixel leftward drag opens it and an 80-pixel drag
                    // snaps it closed.
                    if ((mTouchView.mDownX - ev.getX()) > mTouchView.mMenuView.getWidth() / 2) {
                        mTouchView.smoothOpenMenu();
                        closed = false;
                    } else {
                        mTouchView.smoothCloseMenu();
                        closed = true;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // 手指移动时，竖直移动大于水平移动则交还父控件处理，否则执行水平滑动
                // 这里是通过触摸事件把 dx 距离传递给 item
                if (Math.abs(mDownX - ev.getX()) < Math.abs(mDownY - ev.getY())) {
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    if (moveable) {
                        // Positive for a leftward drag.
                        int dis = (int) (mTouchView.mDownX - ev.getX());
                        // 菜单已展开时，距离加上菜单宽度
                        if (mTouchView.state == 1) {
                            // Worked example: with a 200-pixel menu already open, dragging right
                            // by 50 pixels gives -50 + 200 = 150.
                            dis += mTouchView.mMenuView.getWidth();
                        }
                        mTouchView.swipe(dis);
                    }
                }
                break;
            default:
                break;
        }
        // Every event also reaches RecyclerView's own handling, so vertical scrolling keeps
        // working.
        return super.onTouchEvent(ev);
    }

}
