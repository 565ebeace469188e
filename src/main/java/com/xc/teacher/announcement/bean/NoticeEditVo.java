/*
 * Collects the fields of a new notice before serialisation. It has only setters, so any field
 * never set keeps its default, and a null field is left out of the JSON under Gson's default
 * settings.
 */
package com.xc.teacher.announcement.bean;

import java.util.List;

/**
 * 发布通知的请求体，由 Gson 转成 JSON 提交。
 */
public class NoticeEditVo {

    /**
     * The chosen publish scope, sent as a nested object.
     */
    private PulisherBean publisher;
    private String title;
    private String content;
    private String types;
    /**
     * Sent as a JSON array of strings.
     */
    private List<String> imgList;
    private String roleType;
    private String schoolId;
    private String operatorId;

    public void setPublisher(PulisherBean publisher) {
        this.publisher = publisher;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
