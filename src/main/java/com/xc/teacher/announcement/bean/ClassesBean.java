/*
 * One class in the publish scope, with an id, a title and a head count kept as text exactly as the
 * server sends it.
 */
package com.xc.teacher.announcement.bean;

/**
 * 发布范围中的班级；num 为人数，按字符串保存。
 */
public class ClassesBean {

    private String id;
    private String title;
    private String num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }
}
