/*
 * Holds one row of the announcement list as parsed from the list response. Setters cover the
 * fields that can be changed on the client, such as the read state and the texts, while id and
 * types stay as parsed.
 */
package com.xc.teacher.announcement.bean;

/**
 * 通知列表的一行。type 为 -1 时是空列表占位行，0 为普通通知；types 为 "1" 时是问卷通知。
 */
public class AnnouncementBean {

    private String id;
    private int type;
    /**
     * Read state for the current user; setReaded changes it on the client without a reload.
     */
    private boolean readed;
    private String author;
    private String createTime;
    private String title;
    private String content;
    /**
     * This is a String, unlike the int type field, so it must be compared as text ("1") and not as
     * a number.
     */
    private String types;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTypes() {
        return types;
    }
}
