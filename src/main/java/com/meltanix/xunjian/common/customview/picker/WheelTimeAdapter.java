/*
 * Wraps a list of ready-made strings for a wheel and shows each entry at its list index. A null
 * list becomes an empty one, and an empty list yields "" for any position instead of reading from
 * the list.
 */
package com.meltanix.xunjian.common.customview.picker;

import com.torderex.toolslibrary.view.wheelview.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * function: WheelTimeAdapter.
 * describe: use for data wheel.
 */

public class WheelTimeAdapter implements WheelAdapter {

    private List<String> mDateEntities;

    private int start;
    private int end;

    public WheelTimeAdapter(int start, int end, List<String> entities) {

        if (entities == null) {

            entities = new ArrayList<String>();
        }

        // The caller's list is kept by reference, not copied, so later changes to it show up in
        // the wheel.
        mDateEntities = entities;
        this.start = start;
        this.end = end;
    }

    @Override
    public int getItemsCount() {

        return mDateEntities.size();
    }

    @Override
    public String getItem(int position) {

        // When the list has items, a position outside it makes List.get throw
        // IndexOutOfBoundsException.
        return getItemsCount() <= 0 ? "" : mDateEntities.get(position);
    }

    @Override
    public int getMaximumLength() {
        return -1;
    }
}
