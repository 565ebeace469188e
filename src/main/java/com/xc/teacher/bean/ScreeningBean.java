/*
 * A filter option for the home page statistics, with a server id, a separate tempId, a title and a
 * selected flag kept only on the client.
 */
package com.xc.teacher.bean;

/**
 * 首页统计的筛选项。seceted（原拼写）只在本地记录是否选中。
 */
public class ScreeningBean {

    private String id;
    /**
     * Has its own getter and setter; nothing in this class ties it to id.
     */
    private String tempId;
    private String title;
    private boolean seceted;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSeceted() {
        return seceted;
    }

    public void setSeceted(boolean seceted) {
        this.seceted = seceted;
    }
}
