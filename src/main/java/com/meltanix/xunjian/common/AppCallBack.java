/*
 * Wraps a ResponseCallBack so every request shares session-expiry handling and error mapping.
 * Parsing first checks a response header: on expiry it sends the user to login and throws, and
 * otherwise it hands parsing to the delegate. Errors are reduced to a code and a localized message
 * before being forwarded, and parsed results pass through unchanged.
 */
package com.meltanix.xunjian.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.meltanix.xunjian.LoginActivity;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.customview.ClearUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class AppCallBack<T> extends Callback<T> {

    private ResponseCallBack<T> mResponseCallBack;

    public AppCallBack(ResponseCallBack<T> responseCallBack) {
        this.mResponseCallBack = responseCallBack;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {

        // Any non-empty value means the session has expired; the value itself is kept only as the
        // exception message.
        String sessionStatus = response.header("sessionstatus");

        if (!TextUtils.isEmpty(sessionStatus)) {
            SessionTimeOutException e = new SessionTimeOutException();
            e.setMessage(sessionStatus);
            // Relies on MyApplication's current activity having been set, since that activity is
            // used to clear login state here and is finished below.
            ClearUtil.clearLoginStatus(MyApplication.getCurrentActivity());
            Activity activity = MyApplication.getCurrentActivity();
            Intent intent = new Intent(activity, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK drops the whole back stack, so the user cannot return to
            // screens from the lost session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
            // Throwing skips the delegate's parsing and reaches onError's SessionTimeOutException
            // branch, which reports RESPONSE_ERROR_STATUS.
            throw e;
        }
        return mResponseCallBack.parseNetworkResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e != null) {
            // Typed exceptions are tested before the message text, so their codes win over any
            // digits that appear in the message.
            if (e instanceof SessionTimeOutException) {
                mResponseCallBack.onError(Constant.RESPONSE_ERROR_STATUS,
                        MyApplication.getContext().getString(R.string.exception_status_timeout));
            } else if (e instanceof JSONException || e instanceof JsonSyntaxException) {
                mResponseCallBack.onError(Constant.RESPONSE_ERROR_DATA,
                        MyApplication.getContext().getString(R.string.exception_data));
            } else if (e instanceof SocketTimeoutException || e instanceof UnknownHostException ||
                    e instanceof ConnectException) {
                mResponseCallBack.onError(Constant.RESPONSE_ERROR_NETWORK,
                        MyApplication.getContext().getString(R.string.exception_network_timeout));
            } else if (String.valueOf(e.getMessage()).contains("404")) {
                // For example, a message containing "404" yields 404, and one containing both
                // "404" and "500" also yields 404 because it is tested first; a null message
                // becomes "null", matches neither check and ends at 501.
                mResponseCallBack.onError(404,
                        MyApplication.getContext().getString(R.string.exception_server_error));
            } else if (String.valueOf(e.getMessage()).contains("500")) {
                mResponseCallBack.onError(500,
                        MyApplication.getContext().getString(R.string.exception_server_error));
            } else {
                mResponseCallBack.onError(501, "未知错误");
            }
        } else {
            mResponseCallBack.onError(501, "未知错误");
        }
    }

    @Override
    public void onResponse(T response, int id) {
        mResponseCallBack.onResponse(response, id);
    }
}
