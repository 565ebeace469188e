/*
 * Holds one selectable class, its id and display title, read-only.
 */
package com.xc.teacher.publicity.bean;

/**
 * 公示页可选的班级。
 */
public class ClassesBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
