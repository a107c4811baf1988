/*
 * Logout helpers. clearLoginStatus marks the user as logged out, erases the stored cookie string
 * and empties the OkHttp cookie store. clearWebViewCookies separately wipes WebView cookies and
 * hands back the CookieManager.
 */
package com.meltanix.xunjian.common.customview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.meltanix.xunjian.common.MyApplication;
import com.meltanix.xunjian.common.utils.PreferencesUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;

import okhttp3.CookieJar;

/**
 * 清除登录状态
 */
public class ClearUtil {

    /**
     * 退出登录状态并清除会话cookie。
     * 保存的账号（"account"）和记住密码标志（"login"/"remmber"）保留，登录页还要读取它们。
     * 会话超时时在网络线程调用，activity可能为null。
     */
    public static void clearLoginStatus(Activity activity) {
        // Falls back to the application context when no Activity is given, so the preference write
        // still has a Context.
        Context context = activity != null ? activity : MyApplication.getContext();
        UserUtil.saveLoginStatus(false);
        // Writes null under key "cookie" in the "appcookie" preferences, replacing the saved
        // cookie string.
        PreferencesUtil.saveString(context, "appcookie", "cookie", null);
        clearSessionCookies();
    }

    /**
     * 清空OkHttp的cookie库（会话cookie）
     */
    private static void clearSessionCookies() {
        CookieJar cookieJar = OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
        // Only a CookieJarImpl exposes a store to empty. Any other jar type is left unchanged.
        if (cookieJar instanceof CookieJarImpl) {
            ((CookieJarImpl) cookieJar).getCookieStore().removeAll();
        }
    }

    /**
     * 清除WebView的全部cookie，返回CookieManager供调用者写入新的会话cookie
     */
    public static CookieManager clearWebViewCookies(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            // Before API 21, a CookieSyncManager must exist before CookieManager is used in a
            // process.
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21+, removal is asynchronous, and the null callback means completion is not
            // awaited.
            cookieManager.removeAllCookies(null);
        } else {
            // Older API levels use the synchronous, deprecated remove method.
            cookieManager.removeAllCookie();
        }
        return cookieManager;
    }
}
