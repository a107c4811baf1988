/*
 * Application subclass that, on start, records static handles to the application context and to
 * itself, then configures the shared OkHttp client used through OkHttpUtils. It also keeps a
 * static reference to whichever activity was last passed to setCurrentActivity, which AppCallBack
 * uses to redirect to login.
 */
package com.meltanix.xunjian.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.meltanix.xunjian.network.NetWorkInterceptor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    private static Activity sCurrentActivity;
    private static Context sContext;
    private static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        sInstance = this;
        //init okhttp
        initOkHttp();
    }

    private void initOkHttp() {
        // A cookie jar backed by a persistent store lets the session cookie set at login be sent
        // with later requests.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(this));
        // Application interceptors run in the order they are added, so the logger sees each
        // request before NetWorkInterceptor does and sees its response afterwards.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("xunjian", true))
                .addInterceptor(new NetWorkInterceptor())
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    public static Context getContext() {
        return sContext;
    }

    public static MyApplication getInstance() {
        return sInstance;
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        sCurrentActivity = currentActivity;
    }
}
