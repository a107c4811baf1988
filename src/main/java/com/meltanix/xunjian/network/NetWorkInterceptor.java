/*
 * Fails each OkHttp request early with a ConnectException when the device reports no network, and
 * otherwise passes the request on unchanged.
 */
package com.meltanix.xunjian.network;

import android.content.Context;

import com.meltanix.xunjian.common.MyApplication;
import com.meltanix.xunjian.common.utils.NetWrokUtil;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络检查拦截器：没有网络时直接失败（AppCallBack按网络错误提示），有网络时原样放行
 */
public class NetWorkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Context context = MyApplication.getContext();
        // A null application context skips the network check, so the request goes ahead as if the
        // network were up.
        if (context != null && !NetWrokUtil.checkNetWorkStatus(context)) {
            throw new ConnectException("网络不可用");
        }
        return chain.proceed(chain.request());
    }
}
