/*
 * Window helpers for a status bar that content draws behind, plus a density lookup for dp-to-px
 * conversion.
 */
package com.meltanix.xunjian.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕相关工具
 */
public class DisplayUtils {

    /**
     * 沉浸式状态栏：内容延伸到状态栏下面，状态栏颜色随后由setStatusColor设置。
     * 需在setContentView之前调用。
     */
    public static void setWindow(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21+, the translucent flag is cleared and system bar backgrounds are drawn by
            // the window, which lets the status bar take a solid colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lays content out under the status bar, and LAYOUT_STABLE keeps
            // that layout from shifting when system bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // API 19 and 20 support only a translucent status bar. Below API 19 the window is left
            // unchanged.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 屏幕密度，dp * density = px
     */
    public static float getDensity(Context context) {
        // For example, with density 2.0 a 16dp size is 32px.
        return context.getResources().getDisplayMetrics().density;
    }
}
