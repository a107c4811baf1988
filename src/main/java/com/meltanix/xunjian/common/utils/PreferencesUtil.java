/*
 * Stores and reads single string or boolean values in private SharedPreferences files; each call
 * opens the named file and works on one key.
 */
package com.meltanix.xunjian.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

    public static void saveString(Context context,String preName, String key, String value) {

        SharedPreferences preferences = context
                .getSharedPreferences(preName, Context.MODE_PRIVATE);
        preferences.edit().clear();
        // commit writes synchronously on the calling thread, so the value is stored when the
        // method returns.
        preferences.edit().putString(key, value).commit();

    }

    public static String readString(Context context,String preName, String key) {

        SharedPreferences preferences = context
                .getSharedPreferences(preName, Context.MODE_PRIVATE);

        // A missing key reads back as an empty string.
        return preferences.getString(key, "");
    }

    public static void saveBoolean(Context context,String preName, String key, boolean value) {

        SharedPreferences preferences = context
                .getSharedPreferences(preName, Context.MODE_PRIVATE);
        preferences.edit().clear();
        preferences.edit().putBoolean(key, value).commit();

    }

    public static boolean readBoolean(Context context,String preName, String key) {

        SharedPreferences preferences = context
                .getSharedPreferences(preName, Context.MODE_PRIVATE);

        // A missing key reads back as false.
        return preferences.getBoolean(key, false);
    }
}
