/*
 * Reports whether a character sequence is null or has length zero; whitespace counts as content.
 */
package com.xc.teacher.utils;

/**
 * 字符串工具类
 */

public class StringEmptyUtils {
    public static boolean isEmpty(CharSequence string) {
        return string == null || string.length() == 0;
    }
}
