/*
 * One receiver role with its display name and head count, parsed from the server. isAll is the
 * only field written on the client.
 */
package com.xc.teacher.announcement.bean;

/**
 * 接收角色：roleType 为 "teacher"、"parent" 或 "student"，count 为人数（字符串）。
 * isAll 只在本地记录该角色是否全选。
 */
public class RoleTypeBean {

    private String roleType;
    private String name;
    private String count;
    /**
     * Written through setAll; this class has no getter for it.
     */
    private boolean isAll;

    public String getRoleType() {
        return roleType;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public void setAll(boolean all) {
        isAll = all;
    }
}
