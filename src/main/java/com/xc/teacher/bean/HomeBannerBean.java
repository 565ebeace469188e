/*
 * One home banner entry with a link type and two address strings; only url can be changed after
 * creation.
 */
package com.xc.teacher.bean;

public class HomeBannerBean {

    private int linkType;
    /**
     *
     * 页面地址
     */
    private String url;
    /**
     * 界面地址
     */
    private String linkUrl;

    public String getUrl() {
        return url;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
