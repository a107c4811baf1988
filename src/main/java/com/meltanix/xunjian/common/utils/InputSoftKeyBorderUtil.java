/*
 * Shows or hides the on-screen keyboard for a given view through the system InputMethodManager.
 */
package com.meltanix.xunjian.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputSoftKeyBorderUtil {

	/**
	 * 软键盘显示
	 */
	public static void showInputSoftKeyBorder(Context context, View edittext) {
		InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
		// Flags 0 request the keyboard with no extra conditions; the view normally needs focus for
		// this to take effect.
		imm.showSoftInput(edittext, 0);

	}

	/**
	 * 软键盘 隐去
	 */
	public static void hideInputSoftKeyBorder(Context context, View edittext) {
		// A null view is ignored. Hiding uses the view's window token, so the view must be
		// attached to a window.
		if (null != edittext) {
			InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
			imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		}
	}
}
