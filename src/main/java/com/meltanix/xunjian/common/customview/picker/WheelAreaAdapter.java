/*
 * Adapts a list of AreaBean to a WheelView, showing each area's name; a null list becomes an empty
 * one so the wheel sees a count of 0.
 */
package com.meltanix.xunjian.common.customview.picker;

import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.torderex.toolslibrary.view.wheelview.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域Adapter
 **/

public class WheelAreaAdapter implements WheelAdapter {
    private List<AreaBean> mAreaBeen;

    public WheelAreaAdapter(List<AreaBean> mAreaBeen) {
        this.mAreaBeen = mAreaBeen == null ? new ArrayList<AreaBean>() : mAreaBeen;
    }

    /**
     * Returns the stored list itself, so EquipSelectView indexes the same entries the wheel
     * displays.
     */
    public List<AreaBean> getAreaLists() {
        return mAreaBeen;
    }

    @Override
    public int getItemsCount() {
        return mAreaBeen.size();
    }

    @Override
    public String getItem(int index) {
        return mAreaBeen.get(index).getAreaname();
    }

    @Override
    public int getMaximumLength() {
        return -1;
    }
}
