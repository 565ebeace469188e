/*
 * Photo-album folder holding a name, a path, a cover picture, its pictures and a selected flag;
 * two folders are equal when their paths are equal.
 */
package com.xc.teacher.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 相册文件夹
 */
public class Folder {

    /**
     * 文件夹的名称
     */
    private String name;
    /**
     * 路径
     */
    private String path;
    /**
     * 这个文件夹下第一个文件
     */
    private PicShowBean cover;
    /**
     * 这个文件夹下所有的文件
     */
    private List<PicShowBean> images;
    /**
     * 当前选中状态
     */
    private boolean isSeceted;

    /**
     * Paths are compared with TextUtils.equals, so two null paths count as equal. A non-Folder
     * argument triggers a ClassCastException, which is caught and printed, and the check then
     * falls back to Object identity.
     */
    public boolean equals(Object o) {
        try {
            Folder other = (Folder) o;
            return TextUtils.equals(other.path, this.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public PicShowBean getCover() {
        return cover;
    }

    public void setCover(PicShowBean cover) {
        this.cover = cover;
    }

    public List<PicShowBean> getImages() {
        return images;
    }

    public void setImages(List<PicShowBean> images) {
        this.images = images;
    }

    public boolean isSeceted() {
        return isSeceted;
    }

    public void setSeceted(boolean seceted) {
        isSeceted = seceted;
    }
}
