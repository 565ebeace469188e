/*
 * Holds the image addresses and the starting index that a web page passes in to show images.
 */
package com.xc.teacher.bean;

import java.util.List;

/**
 * 网页 showImage 传来的数据：图片地址列表和起始下标。
 */
public class ShowNetImageBean {

    private List<String> images;
    /**
     * Not checked against the size of images here.
     */
    private int index;

    public List<String> getImages() {
        return images;
    }

    public int getIndex() {
        return index;
    }
}
