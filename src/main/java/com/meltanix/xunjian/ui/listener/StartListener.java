package com.meltanix.xunjian.ui.listener;

/**
 * Passes a contact's new star flag ("1" starred, "2" not), its id and its list position.
 */
public interface StartListener {
    void setStart(String flag, String contactId,int position);
}
