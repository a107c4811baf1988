/*
 * Shows the names of a list of ProgramBean entries on a wheel, one entry per position. A null list
 * becomes an empty one, and an empty list yields "" for any position. getEquipLists returns the
 * same list object, so a wheel index can be looked up in it to get the full bean.
 */
package com.meltanix.xunjian.common.customview.picker;

import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.torderex.toolslibrary.view.wheelview.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * function: WheelEquipDataAdapter.
 * describe: use for data wheel.
 */

public class WheelEquipAdapter implements WheelAdapter {

    private List<ProgramBean> mProgramBeanList;

    public WheelEquipAdapter(List<ProgramBean> entities) {

        if (entities == null) {

            entities = new ArrayList<>();
        }

        // Kept by reference, not copied, so changes the caller makes to the list show up in the
        // wheel.
        this.mProgramBeanList = entities;
    }

    public List<ProgramBean> getEquipLists(){

        // Positions in this list match wheel positions one to one.
        return mProgramBeanList;
    }

    @Override
    public int getItemsCount() {

        return mProgramBeanList.size();
    }

    @Override
    public String getItem(int position) {

        // Only getName() is shown; when the list has items, a position outside it makes List.get
        // throw IndexOutOfBoundsException.
        return getItemsCount() <= 0 ? "" : mProgramBeanList.get(position).getName();
    }

    @Override
    public int getMaximumLength() {

        return -1;
    }
}
