/*
 * Result of one file upload: the stored url and the original file name, plus listOrder, the only
 * field the client writes.
 */
package com.xc.teacher.bean;

/**
 * 上传文件的结果。listOrder 由客户端设置，用来按上传顺序排序。
 */
public class UpLoadFileBean {

    private String url;
    private String originalFilename;
    private String listOrder;

    public String getUrl() {
        return url;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public String getListOrder() {
        return listOrder;
    }

    /**
     * Set after the upload returns.
     */
    public void setListOrder(String listOrder) {
        this.listOrder = listOrder;
    }
}
