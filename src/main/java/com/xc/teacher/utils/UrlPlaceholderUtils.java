/*
 * Fills placeholder words in a URL with the saved token, the app version name, the teacher and
 * school ids, the device id, a fixed app type and the saved evaid value, read from PrefsUtils,
 * UserInfoBean and the application. Each placeholder is a plain substring, replaced everywhere it
 * occurs, in a fixed order. Null or empty input returns "".
 */
package com.xc.teacher.utils;

import android.text.TextUtils;

import com.xc.teacher.application.XCAppliaction;
import com.xc.teacher.login.bean.UserInfoBean;

/**
 * 拼接url参数工具类
 */

public class UrlPlaceholderUtils {
    /**
     * 替换URL中的占位符
     *
     * @param originUrl
     * @return
     */
    public static String replacePlaceholders(String originUrl) {
        if (!TextUtils.isEmpty(originUrl)) {
            String result = originUrl;
            if (result.contains("TOKEN")) {
                result = result.replace("TOKEN", PrefsUtils.getStringOrDefault(PrefsUtils.tokenKey, ""));
            }

            // APP_VERSION must be replaced before VERSION below; otherwise VERSION would match
            // inside it and leave APP_ followed by the version.
            if (result.contains("APP_VERSION")) {
                result = result.replace("APP_VERSION", AppVersionUtils.getVersionName(XCAppliaction.instance));
            }

            if (result.contains("USER_ID")) {
                result = result.replace("USER_ID", UserInfoBean.getInstance().getTeacher().getId());
            }

            // CHILD_ID and USER_ID both get the teacher's id.
            if (result.contains("CHILD_ID")) {
                result = result.replace("CHILD_ID", UserInfoBean.getInstance().getTeacher().getId());
            }


            if (result.contains("SCHOOL_ID")) {
                result = result.replace("SCHOOL_ID", UserInfoBean.getInstance().getTeacher().getSchoolId());
            }

            if (result.contains("USER_TYPE")) {
                result = result.replace("USER_TYPE", "teacher");
            }

            if (result.contains("MACHINE_ID")) {
                result = result.replace("MACHINE_ID", XCAppliaction.deviceId);
            }

            if (result.contains("APP_TYPE")) {
                result = result.replace("APP_TYPE", "teacher");
            }

            // TERM_ID and EVA_ID both get the stored evaid value, which is "" when none is saved.
            if (result.contains("TERM_ID")) {
                result = result.replace("TERM_ID", PrefsUtils.getString("evaid"));
            }

            //教师版本的版本号
            if (result.contains("VERSION")){
                result = result.replace("VERSION",AppVersionUtils.getVersionName(XCAppliaction.instance));
            }

            if (result.contains("EVA_ID")){
                result = result.replace("EVA_ID",PrefsUtils.getString("evaid"));
            }
            return result;
        } else {
            return "";
        }
    }
}
