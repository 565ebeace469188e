/*
 * Accepts exactly 11 digits whose first digit is 1 and whose second digit is not 1 or 2; null or
 * empty returns false.
 */
package com.xc.teacher.utils;

import android.text.TextUtils;

/**
 * 手机号
 */

public class PhoneUtils {
    public static String phoneRegex = "[1][03456789]\\d{9}";

    public static boolean isPhoneNumber(String phoneNumber) {
        return TextUtils.isEmpty(phoneNumber) ? false : phoneNumber.matches(phoneRegex);
    }
}
