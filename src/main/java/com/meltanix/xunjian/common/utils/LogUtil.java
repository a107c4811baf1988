/*
 * Every overload has an empty body, so call sites can stay in place at no cost.
 */
package com.meltanix.xunjian.common.utils;

/**
 * 日志工具，当前不输出任何日志
 */
public class LogUtil {

    /**
     * No method here reads TAG.
     */
    static final String TAG = "xunjian";

    public static void e(Object msg) {
    }

    public static void e(String tag, Object msg) {
    }

    public static void d(Object msg) {
    }

    public static void d(String tag, Object msg) {
    }

    public static void i(Object msg) {
    }

    public static void i(String tag, Object msg) {
    }
}
