/*
 * Describes one announcement attachment. It is Serializable so it can travel inside an Intent, and
 * it is read-only once parsed.
 */
package com.xc.teacher.announcement.bean;

import java.io.Serializable;

/**
 * 通知附件。Serializable，作为 "attact" 传给 AccountFlieActivity；size 为字节数。
 */
public class AttactBean implements Serializable {

    private String title;
    private String suffix;
    private String link;
    /**
     * A long, so sizes beyond the int range still fit.
     */
    private long size;

    public String getTitle() {
        return title;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getLink() {
        return link;
    }

    public long getSize() {
        return size;
    }
}
