// Small replacement, written for this project, of the okhttputils library (com.zhy.http.okhttp): only what the app calls; okhttp3 does the real work.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies per host, in memory and in SharedPreferences (one entry per host, one
 * Set-Cookie line per cookie), so that the login session survives a restart. All of a host's
 * cookies are returned for any path of that host, in the order they first arrived.
 */
public class PersistentCookieStore implements CookieStore {

    /**
     * The prefs file name and the line format differ from the library's. The library keeps each
     * cookie hex-encoded under its own key, so cookies saved by one are not read by the other.
     */
    private static final String PREFS_NAME = "okhttp_cookie_store";

    private final SharedPreferences mPrefs;
    private final Map<String, Map<String, Cookie>> mCookies = new LinkedHashMap<>();

    public PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            String host = entry.getKey();
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            for (String line : ((String) entry.getValue()).split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    hostCookies.put(key(cookie), cookie);
                }
            }
            mCookies.put(host, hostCookies);
        }
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> hostCookies = mCookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            mCookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() <= System.currentTimeMillis()) {
                hostCookies.remove(key(cookie));
            } else {
                hostCookies.put(key(cookie), cookie);
            }
        }
        save(url.host(), hostCookies);
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = mCookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        boolean expired = false;
        Iterator<Cookie> it = hostCookies.values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= System.currentTimeMillis()) {
                it.remove();
                expired = true;
            } else {
                result.add(cookie);
            }
        }
        if (expired) {
            save(url.host(), hostCookies);
        }
        return result;
    }

    @Override
    public synchronized void removeAll() {
        mCookies.clear();
        mPrefs.edit().clear().apply();
    }

    private void save(String host, Map<String, Cookie> hostCookies) {
        if (hostCookies.isEmpty()) {
            mPrefs.edit().remove(host).apply();
            return;
        }
        List<String> lines = new ArrayList<>();
        for (Cookie cookie : hostCookies.values()) {
            lines.add(cookie.toString());
        }
        mPrefs.edit().putString(host, TextUtils.join("\n", lines)).apply();
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}
