/*
 * Feeds a wheel with consecutive whole numbers between two inclusive bounds, as strings. The
 * bounds may come in either order: the count is their gap plus one, and items run from the first
 * bound toward the second.
 */
package com.meltanix.xunjian.common.customview.picker;

import com.torderex.toolslibrary.view.wheelview.WheelAdapter;

/**
 * function: WheelDatePickerAdapter.
 * describe: use for data wheel.
 */

public class WheelDatePickerAdapter implements WheelAdapter {

    /** Default length value */
    public static final int DEFAULT_LENGTH = -1;
    private int mFromNum;
    private int mToNum;

    public WheelDatePickerAdapter(int fromNum, int toNum) {

        this.mFromNum = fromNum;
        this.mToNum = toNum;
    }

    @Override
    public int getItemsCount() {

        // The absolute value makes reversed bounds work: (1,12) and (12,1) both give 12 items, and
        // equal bounds give one item.
        int diff = Math.abs(mFromNum - mToNum);
        return diff + 1;
    }

    @Override
    public String getItem(int position) {

        int num;
        // The sequence descends when from is greater than to: (5,1) at position 1 gives "4", while
        // (1,12) at position 3 also gives "4". Positions beyond the count are not rejected; they
        // just continue the arithmetic.
        if(mFromNum > mToNum){

            num = mFromNum - position;
        }
        else if (mFromNum < mToNum){

            num = mFromNum + position;
        }
        else {

            num = mFromNum;
        }

        return num + "";
    }

    @Override
    public int getMaximumLength() {
        // Always -1, whatever the bounds.
        return DEFAULT_LENGTH;
    }
}
