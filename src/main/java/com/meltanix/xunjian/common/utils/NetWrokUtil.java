/*
 * Reports whether the device currently has a connected network. Reading network state requires the
 * ACCESS_NETWORK_STATE permission.
 */
package com.meltanix.xunjian.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetWrokUtil {

    /**
     * 有可用的网络连接时返回true
     */
    public static boolean checkNetWorkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives false. So does a network that is still connecting, because
        // isConnected is false until the link is up.
        return info != null && info.isConnected();
    }
}
