/*
 * Holds one tag string and whether it is clicked, through plain unchecked getters and setters.
 */
package com.xc.teacher.announcement.bean;

public class TagBean {

    private String tag;
    private boolean isClick;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
