/*
 * Holds the signed-in user's role and teacher record as one process-wide object, built lazily with
 * Gson from the JSON under the "userInfo" preference; clear drops the cached object so the next
 * getInstance reads the preference again.
 */
package com.xc.teacher.login.bean;

import com.google.gson.Gson;
import com.xc.teacher.utils.PrefsUtils;

public class UserInfoBean {

    public static UserInfoBean getInstance() {
        if (userInfo == null) {
            synchronized (UserInfoBean.class) {
                // A missing or empty preference makes fromJson return null, which the next check
                // turns into a blank object, so getInstance never returns null.
                userInfo = new Gson().fromJson(PrefsUtils.getStringOrDefault("userInfo", ""), UserInfoBean.class);
                if (userInfo == null) {
                    userInfo = new UserInfoBean();
                }
            }
        }
        return userInfo;
    }

    public static void clear() {
        userInfo = null;
    }

    private String roleType;
    private TeacherBean teacher;

    private static UserInfoBean userInfo;

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public TeacherBean getTeacher() {
        // Creates and keeps an empty teacher on first read, so callers such as the header code can
        // read its fields without a null check.
        if (teacher == null) {
            teacher = new TeacherBean();
        }
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }
}
