/*
 * Serves a string list to a wheel through WheelAdapter, counting items by list size and returning
 * them by index.
 */
package com.meltanix.xunjian.common.customview.picker;

import com.torderex.toolslibrary.view.wheelview.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelTimeRangeAdapter implements WheelAdapter {

    private List<String> mDateEntities;
    private int start, end;

    public WheelTimeRangeAdapter(int start, int end, List<String> data) {
        // A null list becomes an empty one, so getItemsCount returns 0 and getItem returns ""
        // instead of failing.
        this.mDateEntities = data == null ? new ArrayList<String>() : data;
        this.start = start;
        this.end = end;
    }

    @Override
    public int getItemsCount() {
        return mDateEntities.size();
    }

    @Override
    public String getItem(int index) {
        return getItemsCount() <= 0 ? "" : mDateEntities.get(index);
    }

    @Override
    public int getMaximumLength() {
        return -1;
    }
}
