/*
 * Callback that receives a phone number to be dialled.
 */
package com.meltanix.xunjian.ui.listener;

public interface DialPhoneListener {
    void dialPhone(String phoneNumber);
}
