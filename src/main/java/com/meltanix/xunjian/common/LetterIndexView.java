/*
 * A vertical strip of 27 entries, A to Z plus "#", that highlights the touched entry and reports
 * it to a listener. onDraw and onTouchEvent split the padded height into the same equal rows, so a
 * touch maps to the row that is drawn under it. mChoose is shared between them: touch handling
 * sets it, and drawing colours that row.
 */
package com.meltanix.xunjian.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表旁边的字母索引条：按住或滑过某个字母时通知监听者
 */
public class LetterIndexView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the highlighted row. A value of -1 means no row is highlighted, which
     * is the state outside a touch.
     */
    private int mChoose = -1;
    private OnLetterChangedListener mListener;

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float itemHeight = height / (float) LETTERS.length;
        // The text is capped at 80% of both the row height and the view width, so a letter fits
        // its row in a tall, narrow strip or a short, wide one.
        mPaint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3399ff") : Color.GRAY);
            // Adds half the row height to reach the row centre. It then subtracts half of (descent
            // + ascent); ascent is negative, so this moves the baseline down until the glyph is
            // vertically centred. With 540px and no padding, each row is 20px and row 2 is centred
            // at y = 50.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uses the same row split as onDraw. For example, y = 50 on 540px gives 50/540*27 = 2.5,
        // which truncates to 2 ("C").
        int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the finger enters a different row. Moving inside
                // one row does not repeat the callback.
                if (index >= 0 && index < LETTERS.length && index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for ACTION_DOWN makes the view keep receiving the later MOVE and
                // UP events of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight but does not notify the listener.
                mChoose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
