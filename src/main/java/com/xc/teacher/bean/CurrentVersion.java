/*
 * Read-only version-check data. Every string starts empty and the flag starts false, so any field
 * that is never filled keeps those defaults instead of null.
 */
package com.xc.teacher.bean;

public class CurrentVersion{
    private String upgradeType="";
    private String appOS="";
    //安装文件下载地址
    private String versionUrl="";
    //提示语
    private String tips="";
    private String appType="";
    private String versionNum="";
    private boolean isNewVersion=false;

    public String getUpgradeType() {
        return upgradeType;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public String getAppOS() {
        return appOS;
    }

    public String getTips() {
        return tips;
    }

    public String getAppType() {
        return appType;
    }

    public boolean isNewVersion() {
        return isNewVersion;
    }

    public String getVersionNum() {
        return versionNum;
    }
}
