/*
 * String helper for which a string of only spaces is not empty.
 */
package com.meltanix.xunjian.common.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null或""都算空
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
