/*
 * Parse, success and error hooks that AppCallBack delegates to.
 */
package com.meltanix.xunjian.common;

import okhttp3.Response;

public interface ResponseCallBack<T> {

    T parseNetworkResponse(Response response, int id) throws Exception;

    void onResponse(T response, int id);

    void onError(int code, String message);

}
