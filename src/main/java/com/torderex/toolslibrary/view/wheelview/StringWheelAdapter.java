package com.torderex.toolslibrary.view.wheelview;

import java.util.List;

/**
 * Supplies the wheel with the items of a string list, kept by reference, so later changes to the
 * list show in the wheel.
 */
public class StringWheelAdapter implements WheelAdapter{
    private List<String> stringList;

    public StringWheelAdapter(List<String> stringList){
        this.stringList = stringList;
    }
    @Override
    public int getItemsCount() {
        return stringList.size();
    }

    @Override
    public String getItem(int index) {
        // An index outside the list throws IndexOutOfBoundsException.
        return stringList.get(index);
    }

    @Override
    public int getMaximumLength() {
        return DEFAULT_LENGTH;
    }

    public static final int DEFAULT_LENGTH = -1;
}
