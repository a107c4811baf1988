/*
 * Draws a vertical wheel of adapter strings centred on currentItem, shifted by scrollingOffset
 * while the user drags or a fling runs. Touch moves and Scroller positions both pass through
 * doScroll. doScroll turns each whole item height of offset into a change of currentItem, which
 * notifies change listeners. On release, either a fling starts or justify animates to the nearest
 * item. computeScroll replays Scroller positions until they end, then justify or finishScrolling
 * runs. The mode field orders these stages: NONE, TOUCH, FLING, JUSTIFY, back to NONE. itemHeight
 * is derived from the larger text size and sets both the scroll step and the measured height.
 */
package com.torderex.toolslibrary.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical scroll wheel over a WheelAdapter. The current item sits in the middle; dragging or
 * flinging moves the items, and the wheel always settles on a whole item.
 */
public class WheelView extends View {

    /**
     * Used only for the measured height; onDraw draws as many rows as the actual height holds.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Duration in ms of the snap animation started by justify.
     */
    private static final int JUSTIFY_DURATION = 200;

    /**
     * computeScroll acts only in FLING and JUSTIFY, so a touch that sets TOUCH stops it feeding
     * Scroller positions.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_TOUCH = 1;
    private static final int MODE_FLING = 2;
    private static final int MODE_JUSTIFY = 3;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean cyclic = false;

    /**
     * Text sizes in px; the constructor sets 16sp and 18sp, and setTextSize replaces them.
     */
    private int itemSize;
    private int valueSize;
    private int itemColor = Color.GRAY;
    private int valueColor = Color.BLACK;
    /**
     * Twice the larger text size and at least 1, so divisions by it in doScroll and onDraw never
     * divide by zero; e.g. sizes 32 and 36 px give 72.
     */
    private int itemHeight;

    /** Pixel offset of the items from their resting place, within one item height. */
    private int scrollingOffset = 0;
    private int mode = MODE_NONE;
    /**
     * The finger y already applied as scroll, advanced only by the whole pixels consumed.
     */
    private float lastTouchY;
    /**
     * The Scroller y already applied; reset to 0 each time a Scroller run starts at 0, so each
     * frame applies only the change.
     */
    private int lastScrollY;
    private final Scroller scroller;
    /**
     * Obtained lazily on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    /**
     * In px per second, the unit computeCurrentVelocity(1000) yields.
     */
    private final int minFlingVelocity;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        // applyDimension converts sp to px for the current display, and the cast truncates the
        // fraction.
        itemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        valueSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        // Must follow the size assignments, because itemHeight is derived from them.
        updateItemHeight();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Keeps the current index when it still fits the new adapter, otherwise moves it to the last
     * item.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // With an empty or null adapter, count is 0 and currentItem becomes 0; e.g. item 7 with a
        // new 5-item adapter becomes 4. This path does not notify change listeners.
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        // Drops any mid-scroll offset so the kept item is drawn centred.
        scrollingOffset = 0;
        // Layout is requested because the measured width depends on the adapter's maximum length.
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // An empty wheel ignores the call.
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps into 0..count-1 for negative values too; e.g. count 5: -1 gives 4 and 12 gives
            // 2.
            index = ((index % count) + count) % count;
        }
        // Clears the offset so the new item is drawn exactly in the centre slot.
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    /** Text of the current item, or null when there is nothing to show. */
    public String getTextItem() {
        if (getItemsCount() == 0) {
            return null;
        }
        return adapter.getItem(currentItem);
    }

    /** Text sizes in px: other items and the current item. */
    public void setTextSize(int itemSize, int valueSize) {
        this.itemSize = itemSize;
        this.valueSize = valueSize;
        updateItemHeight();
        requestLayout();
        invalidate();
    }

    /** Text colours: other items and the current item. */
    public void setTextColor(int itemColor, int valueColor) {
        this.itemColor = itemColor;
        this.valueColor = valueColor;
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void updateItemHeight() {
        itemHeight = Math.max(1, Math.max(itemSize, valueSize) * 2);
    }

    private void changeCurrentItem(int index) {
        // Same index sends nothing; this is why doScroll moves that cross no item boundary fire no
        // onChanged.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth;
        // -1 without an adapter, which selects the fallback width below.
        int maxLength = adapter == null ? -1 : adapter.getMaximumLength();
        // The paint is shared with onDraw, which leaves whatever size it drew last, so the value
        // size is set before measuring.
        paint.setTextSize(valueSize);
        if (maxLength > 0) {
            // Width of "0" times the maximum length plus one valueSize margin on each side; e.g. a
            // 20 px digit, length 4 and size 36 give 80 + 72 = 152.
            desiredWidth = (int) (paint.measureText("0") * maxLength) + valueSize * 2;
        } else {
            desiredWidth = valueSize * 5;
        }
        int width = resolveSize(desiredWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Five rows plus padding, adjusted by resolveSize to the parent's constraints.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Rows drawn on each side of the centre: rows that fit, halved, plus one so a row sliding
        // in at an edge is drawn; e.g. height 360 and itemHeight 72 give 3, so i runs from -3 to
        // 3.
        int half = (getHeight() / itemHeight) / 2 + 1;

        // lines above and below the current item
        paint.setColor(itemColor);
        paint.setStrokeWidth(1);
        // The two lines sit half an item above and below the centre, framing the selected slot.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);

        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // A positive offset moves every row down, bringing earlier items toward the centre.
            float y = centerY + i * itemHeight + scrollingOffset;
            // The row nearest the centre gets the value style, not always currentItem; e.g. offset
            // 50 of 72 puts currentItem at +50 and the previous row at -22, which is selected.
            boolean selected = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setTextSize(selected ? valueSize : itemSize);
            paint.setColor(selected ? valueColor : itemColor);
            // ascent is negative, so subtracting half of descent + ascent centres the glyphs
            // vertically on y.
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Returning false leaves the gesture unconsumed when disabled or empty.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a parent from intercepting the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Stops any running fling or snap, so the finger takes over from the current
                // offset.
                scroller.forceFinished(true);
                // A touch that interrupts a fling or snap continues the same scroll session, so
                // the start callback fires only from idle.
                if (mode == MODE_NONE) {
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                mode = MODE_TOUCH;
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    doScroll(delta);
                    // Adds only the truncated pixels applied, so the fraction carries to the next
                    // move; e.g. from 100 to 103.7 applies 3 and keeps 0.7.
                    lastTouchY += delta;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                // The tracker is released after each gesture; the next touch obtains a new one.
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    mode = MODE_FLING;
                    lastScrollY = 0;
                    // The fling starts at 0 with huge bounds so the Scroller never clamps;
                    // doScroll handles the first and last items instead.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    // ACTION_CANCEL also ends here, snapping like a slow release.
                    justify();
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming here.
        return true;
    }

    /**
     * Moves the items by delta px (positive shows earlier items). Returns true when the wheel hit
     * its first or last item (never when cyclic).
     */
    private boolean doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            // An empty wheel reports an end, which stops a fling.
            return true;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero, so the offset left keeps its sign and stays
        // inside one item height; e.g. offset 30 plus 120 with height 72 gives 150, 2 steps,
        // remainder 6.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        boolean hitEnd = false;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // Steps are limited to those that reach item 0. E.g. item 1 with offset 150 moves 1
            // step, leaving 78, which the check below clears.
            steps = currentItem;
            pos = 0;
            hitEnd = true;
        } else if (pos >= count) {
            // Steps here are negative, just enough to reach the last item.
            steps = currentItem - count + 1;
            pos = count - 1;
            hitEnd = true;
        }
        scrollingOffset -= steps * itemHeight;
        changeCurrentItem(pos);
        // no pulling past the first or last item
        if ((!cyclic && pos == 0 && scrollingOffset > 0) || (!cyclic && pos == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
            hitEnd = true;
        }
        return hitEnd;
    }

    /** Settles on the nearest whole item. */
    private void justify() {
        // Offsets past half an item complete the step; others return to 0. E.g. height 72, offset
        // 50 scrolls 22 to 72, which doScroll turns into the previous item; offset -20 scrolls 20;
        // offset 36 exactly returns to 0.
        int half = itemHeight / 2;
        int target;
        if (scrollingOffset > half) {
            target = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -half) {
            target = -itemHeight - scrollingOffset;
        } else {
            target = -scrollingOffset;
        }
        if (target == 0) {
            // Already aligned: the session ends without animating.
            finishScrolling();
            return;
        }
        mode = MODE_JUSTIFY;
        lastScrollY = 0;
        // computeScroll feeds this run through doScroll in JUSTIFY mode.
        scroller.startScroll(0, 0, 0, target, JUSTIFY_DURATION);
        invalidate();
    }

    private void finishScrolling() {
        mode = MODE_NONE;
        // Forces exact alignment before listeners hear that scrolling ended.
        scrollingOffset = 0;
        invalidate();
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    @Override
    public void computeScroll() {
        // Also reached on frames while touching or idle, where there is nothing to replay.
        if (mode != MODE_FLING && mode != MODE_JUSTIFY) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            // Only a fling is cut short at an end; the snap is allowed to finish.
            if (delta != 0 && doScroll(delta) && mode == MODE_FLING) {
                scroller.forceFinished(true);
            }
        }
        if (!scroller.isFinished()) {
            // Each invalidate draws a frame, and the framework calls computeScroll again on it.
            invalidate();
            return;
        }
        if (mode == MODE_FLING) {
            // A finished fling may rest between items, so it still snaps; a finished snap ends the
            // session.
            justify();
        } else {
            finishScrolling();
        }
    }

    /**
     * Called for each change of currentItem made by setCurrentItem or scrolling, with old and new
     * index.
     */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    /**
     * Started fires when a touch begins from idle; finished fires once the wheel has settled with
     * zero offset.
     */
    public interface OnWheelScrollListener {
        void onScrollingStarted(WheelView wheel);

        void onScrollingFinished(WheelView wheel);
    }
}
