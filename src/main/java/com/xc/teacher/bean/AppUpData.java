/*
 * Holds the result of a version check as parsed from the server; it is read-only on the client.
 */
package com.xc.teacher.bean;

/**
 * 版本检查结果。versionCode 与本地版本号比较；content 每行一条更新说明；
 * isConstraint 为强制更新，isNew 表示有新版本。
 */
public class AppUpData {

    /**
     * A number for comparison; newVersionCode is a separate String field.
     */
    private int versionCode;
    private String versionUrl;
    /**
     * Gson maps fields by name, so the JSON key is isConstraint, regardless of the isIsConstraint
     * accessor.
     */
    private boolean isConstraint;
    private String content;
    private String newVersionCode;
    private boolean isNew;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public boolean isIsConstraint() {
        return isConstraint;
    }

    public String getContent() {
        return content;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public boolean isIsNew() {
        return isNew;
    }
}
