/*
 * Item decoration that reserves mDividerHeight px below every item except the last and paints that
 * gap with mPaint. A colour of 0 is fully transparent, so the gap stays as plain spacing and
 * nothing is drawn. getItemOffsets and onDraw apply the same position rule, so painted bars line
 * up with the reserved gaps.
 */
package com.meltanix.xunjian.common.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的分割线：高度dividerHeight(px)，颜色dividerColor（0为透明，只留间距）
 */
public class DividerColorItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Default 1px. A new value takes effect at the next layout pass.
     */
    private int mDividerHeight = 1;
    private final Paint mPaint = new Paint();

    public DividerColorItemDecoration() {
        mPaint.setColor(0);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setDividerHeight(int px) {
        this.mDividerHeight = px;
    }

    public void setDividerColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // 最后一项下面不留
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            // Only the bottom edge gets space. With 5 items, positions 0 to 3 get the gap and
            // position 4 gets none.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            // Also covers NO_POSITION, which a view being removed by an animation can report.
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A colour of 0 means transparent, so drawing is skipped entirely.
        if (mPaint.getColor() == 0) {
            return;
        }
        // The divider spans the list's content width, inside the horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same rule as getItemOffsets, so no bar is drawn where no gap was reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY makes the bar follow items while they are animating.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
