// Small replacement, written for this project, of the okhttputils library (com.zhy.http.okhttp): only what the app calls; okhttp3 does the real work.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, text body) and, when showResponse is set, the reply
 * (code, url, text body) with android.util.Log under the given tag.
 */
public class LoggerInterceptor implements Interceptor {

    private final String mTag;
    private final boolean mShowResponse;

    /**
     * An empty or null tag is kept as given here, where the library falls back to its own default
     * tag.
     */
    public LoggerInterceptor(String tag, boolean showResponse) {
        mTag = tag;
        mShowResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        Response response = chain.proceed(request);
        if (!mShowResponse) {
            return response;
        }
        // Logs at debug level, where the library logs at error level.
        Log.d(mTag, "response: " + response.code() + " " + response.request().url());
        ResponseBody body = response.body();
        if (body != null && isText(body.contentType())) {
            String text = body.string();
            Log.d(mTag, "response body: " + text);
            return response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
        }
        return response;
    }

    private void logRequest(Request request) {
        Log.d(mTag, "request: " + request.method() + " " + request.url());
        if (request.headers().size() > 0) {
            Log.d(mTag, "headers: " + request.headers().toString().trim());
        }
        RequestBody body = request.body();
        if (body == null) {
            return;
        }
        if (isText(body.contentType())) {
            try {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                Log.d(mTag, "request body: " + buffer.readUtf8());
            } catch (IOException e) {
                Log.d(mTag, "request body: " + e);
            }
        } else {
            Log.d(mTag, "request body: " + body.contentType());
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.equals("x-www-form-urlencoded");
    }
}
