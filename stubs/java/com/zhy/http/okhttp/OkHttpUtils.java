// Small replacement, written for this project, of the okhttputils library (com.zhy.http.okhttp): only what the app calls; okhttp3 does the real work.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Holds the shared OkHttpClient and the main-thread handler that delivers callbacks.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        mOkHttpClient = client != null ? client : new OkHttpClient();
    }

    public static synchronized OkHttpUtils initClient(OkHttpClient client) {
        sInstance = new OkHttpUtils(client);
        return sInstance;
    }

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            return initClient(null);
        }
        return sInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Posts a callback step to the main looper, under the request's tag so that cancelTag can drop it. */
    public void runOnMain(Object tag, Runnable runnable) {
        mMainHandler.postAtTime(runnable, tag, SystemClock.uptimeMillis());
    }

    /**
     * Cancels every queued or running call whose request carries this tag and drops the callback
     * steps already posted for it; cancelled calls report nothing.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        // After the calls: one that finished meanwhile has already posted its step, so it is dropped here.
        mMainHandler.removeCallbacksAndMessages(tag);
    }
}
