package com.meltanix.xunjian.ui.listener;

/**
 * Passes a chosen name, id and its list position.
 */
public interface StartListener {
    void setStart(String name, String id,int position);
}
