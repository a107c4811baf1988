/*
 * Keeps at most one loading ProgressDialog in a static field. Showing a new dialog always
 * dismisses the old one first. Because it is static, dismissDialog closes whatever dialog is
 * current, whichever screen opened it.
 */
package com.meltanix.xunjian.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载对话框，全局只有一个
 */
public class DialogUtil {

    private static ProgressDialog sDialog;

    public static void showLoading(Activity activity, String message, boolean cancelable) {
        // 先关掉上一个，避免叠加
        dismissDialog();
        // Checked after dismissDialog, so a null or finishing Activity still closes the previous
        // dialog but opens no new one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        sDialog = new ProgressDialog(activity);
        sDialog.setMessage(message);
        sDialog.setCancelable(cancelable);
        // Back key and outside touches follow the same flag.
        sDialog.setCanceledOnTouchOutside(cancelable);
        sDialog.show();
    }

    /**
     * 没有对话框时什么也不做，可重复调用
     */
    public static void dismissDialog() {
        if (sDialog != null) {
            try {
                if (sDialog.isShowing()) {
                    sDialog.dismiss();
                }
            } catch (Exception e) {
                // 所属Activity已销毁
            }
            // Cleared even if dismiss threw, so the next call starts with no dialog.
            sDialog = null;
        }
    }
}
