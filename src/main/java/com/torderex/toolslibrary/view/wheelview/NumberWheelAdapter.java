/*
 * Supplies the wheel with every whole number between two ends, inclusive, counting up or down
 * depending on which end is larger.
 */
package com.torderex.toolslibrary.view.wheelview;

/**
 * Numeric Wheel adapter.
 */
public class NumberWheelAdapter implements WheelAdapter {

    private int mFromNum;

    private int mToNum;
    
    // default length
    public static final int DEFAULT_LENGTH = -1;

    public NumberWheelAdapter(int fromNum, int toNum) {
        mFromNum = fromNum;
        mToNum = toNum;
    }

    public int getItemsCount() {
        // From 5 to 2 gives |5-2|+1 = 4 items: "5", "4", "3", "2".
        return Math.abs(mFromNum - mToNum) + 1;
    }

    public String getItem(int index) {
        int value;
        if (mFromNum > mToNum){
            // The index is not range-checked here.
            value = mFromNum - index;
        }else if (mFromNum < mToNum){
            value = mFromNum + index;
        }else{
            value = mFromNum;
        }
        return "" + value;
    }

    public int getMaximumLength() {
        return DEFAULT_LENGTH;
    }
}
