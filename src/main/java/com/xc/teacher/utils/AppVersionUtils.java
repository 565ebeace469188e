/*
 * Reads the app's version name and code from PackageManager for its own package, falling back to
 * "" and 0 when the info cannot be read. It also produces a new random device id string on each
 * call.
 */
package com.xc.teacher.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * 版本号与设备标识
 */
public class AppVersionUtils {

    /**
     * 随机生成的设备标识；XCAppliaction 首次启动时生成一次并存入 prefs。
     */
    public static String getDeviceId() {
        return UUID.randomUUID().toString();
    }

    /**
     * 请求头里的 version，即 versionName
     */
    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A result of 0 means the package lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 request only the basic package fields, which are all the version getters
            // read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
