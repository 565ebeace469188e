/*
 * Carries an uploaded photo's id and URL, both read-only through getters.
 */
package com.xc.teacher.bean;

/**
 * 上传教师头像图片
 */
public class UploadAvaterBean {

    private String photoId;
    private String photoUrl;


    public String getPhotoId() {
        return photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

}
