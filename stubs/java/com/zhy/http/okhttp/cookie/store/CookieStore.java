// Small replacement, written for this project, of the okhttputils library (com.zhy.http.okhttp): only what the app calls; okhttp3 does the real work.
package com.zhy.http.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Where CookieJarImpl keeps the server's cookies.
 */
public interface CookieStore {

    void add(HttpUrl url, List<Cookie> cookies);

    List<Cookie> get(HttpUrl url);

    void removeAll();
}
