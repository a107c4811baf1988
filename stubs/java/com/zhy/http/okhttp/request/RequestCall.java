// Small replacement, written for this project, of the okhttputils library (com.zhy.http.okhttp): only what the app calls; okhttp3 does the real work.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute() enqueues it on okhttp; the reply is parsed on okhttp's thread and
 * onResponse/onError run on the main looper. A cancelled call reports nothing.
 */
public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // Always 0 here, where the library passes the id set on the builder to every callback.
        final int id = 0;
        Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(utils, call, e, callback, id);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // Here and in sendError, a cancelled call returns without any callback,
                    // whereas the library reports a cancelled call to onError as an IOException.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(utils, call, new IOException("request failed, response code is: "
                                + response.code()), callback, id);
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    utils.runOnMain(call.request().tag(), new Runnable() {
                        @Override
                        public void run() {
                            if (!call.isCanceled()) {
                                callback.onResponse(result, id);
                            }
                        }
                    });
                } catch (Exception e) {
                    sendError(utils, call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(OkHttpUtils utils, final Call call, final Exception e,
                                  final Callback callback, final int id) {
        if (call.isCanceled()) {
            return;
        }
        utils.runOnMain(call.request().tag(), new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onError(call, e, id);
                }
            }
        });
    }
}
