/*
 * Serializable settings for the multi-image picker. It starts with the camera shown, up to 9
 * pictures, going back right away, and no upload.
 */
package com.xc.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 多图选择和上传 配置类
 */

public class MultiImageSelectorBean implements Serializable {


    /**
     * 是否显示相机按钮
     */
    private boolean isShowCamera;
    /**
     * 最大图片选择次数
     */
    private int maxSelectedCount = 9;

    /**
     * 是否直接返回
     */
    private boolean isGoBack = true;
    /**
     * 上传显示指定的文案
     */
    private String topicTitle;
    /**
     * 	true 选择完成后必须要先上传,再返回上传后的url
     * 	false
     */
    private boolean isUploadImage;

    public List<String> getDefaultSelectedPics() {
        return defaultSelectedPics;
    }

    public void setDefaultSelectedPics(List<String> defaultSelectedPics) {
        this.defaultSelectedPics = defaultSelectedPics;
    }

    /**
     * Has no initializer, so getDefaultSelectedPics returns null until it is set.
     */
    private List<String> defaultSelectedPics;


    public MultiImageSelectorBean() {
        // The camera default is set here, while the other defaults come from field initializers.
        isShowCamera = true;
    }

    public int getMaxSelectedCount() {
        return maxSelectedCount;
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        // Stored as given; zero or negative counts are not rejected here.
        this.maxSelectedCount = maxSelectedCount;
    }

    public boolean isShowCamera() {
        return isShowCamera;
    }

    public void setShowCamera(boolean showCamera) {
        isShowCamera = showCamera;
    }

    public boolean isGoBack() {
        return isGoBack;
    }

    public void setGoBack(boolean goBack) {
        isGoBack = goBack;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public boolean isUploadImage() {
        return isUploadImage;
    }

    public void setUploadImage(boolean uploadImage) {
        isUploadImage = uploadImage;
    }
}
