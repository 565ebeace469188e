/*
 * One picture for browsing or selecting, holding its address and a selected flag. ImageGridAdapter
 * reads both to draw a cell and uses imgUrl to decide whether a local file exists.
 */
package com.xc.teacher.bean;

import java.io.Serializable;

/**
 * 图片浏览/选择用的图片：地址和是否选中。Serializable，放在 Intent 的 "urls"、"selectedPics" 中。
 */
public class PicShowBean implements Serializable {

    private String imgUrl;
    private boolean selected;
    /**
     * Has a getter but no setter, so it stays 0 unless parsing sets it.
     */
    private int filterStyleType;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getFilterStyleType() {
        return filterStyleType;
    }
}
