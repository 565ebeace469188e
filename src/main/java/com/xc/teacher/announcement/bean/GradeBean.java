/*
 * A grade in the publish scope together with its classes. Only isAll can be written on the client;
 * everything else stays as parsed.
 */
package com.xc.teacher.announcement.bean;

import java.util.List;

/**
 * 发布范围中的年级及其班级；num 按字符串保存。isAll 只在本地记录该年级是否全选。
 */
public class GradeBean {

    private String gradeId;
    private String name;
    private String num;
    private List<ClassesBean> classesList;
    /**
     * Written through setAll; this class has no getter for it.
     */
    private boolean isAll;

    public String getGradeId() {
        return gradeId;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public List<ClassesBean> getClassesList() {
        return classesList;
    }

    public void setAll(boolean all) {
        isAll = all;
    }
}
