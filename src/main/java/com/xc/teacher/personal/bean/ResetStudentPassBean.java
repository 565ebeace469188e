package com.xc.teacher.personal.bean;

/**
 * Element type of the list that ClassPresenter hands to onStudentsLoaded. Every field, dates
 * included, is a String with a getter only, so nothing is parsed here.
 */
public class ResetStudentPassBean {

    private String headPhotoUrl;
    private String id;
    private String schoolId;
    private String rosterNo;
    private String name;
    private String sex;
    private String nation;
    private String birth;
    private String createTime;
    private String updateTime;

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public String getId() {
        return id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getRosterNo() {
        return rosterNo;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirth() {
        return birth;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
