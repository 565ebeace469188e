/*
 * Groups a grade's name with the classes that belong to it.
 */
package com.xc.teacher.publicity.bean;

import java.util.List;

/**
 * 公示页可选的年级及其班级。
 */
public class GradeBean {

    private String name;
    /**
     * The getter returns this field as it is; it stays null until populated.
     */
    private List<ClassesBean> classesList;

    public String getName() {
        return name;
    }

    public List<ClassesBean> getClassesList() {
        return classesList;
    }
}
