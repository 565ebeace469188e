/*
 * Carries the detail of one announcement as read from the server: text fields plus lists of images
 * and attachments, all exposed through getters only.
 */
package com.xc.teacher.announcement.bean;

import java.util.List;

/**
 * 通知详情：正文、图片和附件。
 */
public class AnnouncementDetailBean {

    private String title;
    private String author;
    private String createTime;
    private String content;
    /**
     * Nothing here initialises these lists, so either one is null when the response leaves it out.
     */
    private List<ImgListBean> imgList;
    private List<AttactBean> attactList;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public List<AttactBean> getAttactList() {
        return attactList;
    }

    /**
     * 通知图片，link 为图片地址。
     */
    public static class ImgListBean {

        /**
         * Image address as sent by the server.
         */
        private String link;

        public String getLink() {
            return link;
        }
    }
}
