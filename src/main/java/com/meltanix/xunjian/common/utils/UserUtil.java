/*
 * Saves and loads the logged-in user, a login flag and a token through PreferencesUtil, each in
 * its own preferences file. The account is stored as Gson JSON. The login and token methods use
 * the application context, so callers need no Context of their own.
 */
package com.meltanix.xunjian.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.meltanix.xunjian.common.MyApplication;
import com.meltanix.xunjian.mvp.entity.User;

public class UserUtil {

    //    保存账号实体对象
    public static void saveAccount(Context context, User data) {
        PreferencesUtil.saveString(context, "account", "account", new Gson().toJson(data));
    }

    //    获取本地账号实体对象
    public static User readAccount(Context context) {
        String sData = PreferencesUtil.readString(context, "account", "account");
        Log.d("User.readAccount",sData);
        // An empty string means nothing was saved, and "null" is what Gson writes for a null user,
        // so both read back as null.
        if (TextUtils.isEmpty(sData) || sData.equals("null") || sData.equals("")) {
            return null;
        } else {
            return new Gson().fromJson(sData,User.class);
        }
    }

    //    保存账号登陆状态
    public static void saveLoginStatus(boolean isLogin) {
        PreferencesUtil.saveBoolean(MyApplication.getContext(), "UserBean", "login", isLogin);
    }

    //    获取本地账号登陆状态
    public static boolean readLoginStatus() {
        return PreferencesUtil.readBoolean(MyApplication.getContext(), "UserBean", "login");
    }

    //    保存token
    public static void saveToken(String token) {
        PreferencesUtil.saveString(MyApplication.getContext(), "app_token", "token", token);
    }

    //    获取token
    public static String readToken() {
        // Returns an empty string when no token has been saved.
        return PreferencesUtil.readString(MyApplication.getContext(), "app_token", "token");
    }
}
