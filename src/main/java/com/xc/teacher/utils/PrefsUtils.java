/*
 * Wraps the app's default SharedPreferences, opened lazily from the application instance, with
 * synchronous string and boolean reads and writes plus a logout reset. clearUserData empties the
 * in-memory user and login beans and then overwrites the stored user keys.
 */
package com.xc.teacher.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.xc.teacher.application.XCAppliaction;
import com.xc.teacher.login.bean.LoginBean;
import com.xc.teacher.login.bean.UserInfoBean;

/**
 * preference管理类
 */

public class PrefsUtils {
    public static String firstOpenKey = "is_first_open";
    public static String deviceIdKey = "deviceId";
    public static String userIdKey = "userId";
    public static String tokenKey = "token";
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (PrefsUtils.class) {
                prefs = PreferenceManager.getDefaultSharedPreferences(XCAppliaction.instance);
            }
        }
        return prefs;
    }

    /**
     * 清除用户数据，登出时调用
     */
    public static void clearUserData() {
        UserInfoBean.getInstance().clear();
        LoginBean.getInstance().clear();
        //存储到preference中，清楚掉
        saveString("userInfo", "");
        // Keys are overwritten with empty strings, not removed, so after logout getStringOrDefault
        // returns "" rather than its default. firstOpenKey and deviceIdKey are left as they are.
        saveString(tokenKey, "");
        saveString(userIdKey, "");
        saveString("setting", "");
    }

    /**
     * 存储字符串数据
     *
     * @param key
     * @param value
     */
    public static void saveString(String key, String value) {
        // commit writes to disk before returning, and its success result is not checked.
        getPrefs().edit().putString(key, value).commit();
    }

    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    /**
     * 存储boolean数据
     *
     * @param key
     * @param value
     */
    public static void saveBoolean(String key, Boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }
}
