/*
 * Profile of the logged-in teacher as parsed. name and headPhotoUrl are the only fields that can
 * be changed on the client.
 */
package com.xc.teacher.login.bean;

import java.util.List;

/**
 * 当前登录老师的信息（UserInfoBean 的 "teacher"）。
 */
public class TeacherBean {

    private String id;
    private String name;
    private String schoolId;
    private String headPhotoUrl;
    /**
     * Null when the response leaves it out, since nothing here initialises it.
     */
    private List<GradeInfoBean> teacherWorkInfoList;
    private ClassesVoBean classesVo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public void setHeadPhotoUrl(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
    }

    public List<GradeInfoBean> getTeacherWorkInfoList() {
        return teacherWorkInfoList;
    }

    public ClassesVoBean getClassesVo() {
        return classesVo;
    }
}
