/*
 * Describes one home-screen entry icon: its code, tag, title, description, icon path, three target
 * strings, an enabled flag and red-dot state. Most fields have setters, so an entry can be built
 * or adjusted in code, but tag and showRedDot can only be read.
 */
package com.xc.teacher.bean;

public class HomeCoreInfo {

    private String code;
    private String tag;

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Has no initializer, so an entry is disabled until it is set to true.
     */
    private boolean enable;
    private String desc;
    private String iconTitle;
    private String leadTarget;
    private String target;


    private String iconDesc;
    /**
     * 图片路径
     */
    private String icon;
    /**
     * 红点
     */
    private String showRedDot;
    /**
     * 是否显示红点
     */
    private boolean isShowRedPoint;


    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public String getIconDesc() {
        return iconDesc;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    private String targetCode;


    public String getTargetCode() {
        return targetCode;
    }

    public String getTag() {
        return tag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public String getShowRedDot() {
        return showRedDot;
    }


    /**
     * The boolean is separate from the showRedDot string; setting it leaves showRedDot unchanged.
     */
    public void setShowRedPoint(boolean showRedPoint) {
        isShowRedPoint = showRedPoint;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getTarget() {
        return target;
    }

    public String getLeadTarget() {
        return leadTarget;
    }

    public void setLeadTarget(String leadTarget) {
        this.leadTarget = leadTarget;
    }

    public boolean isShowRedPoint() {
        return isShowRedPoint;
    }

    public void setIconDesc(String iconDesc) {
        this.iconDesc = iconDesc;
    }
}
