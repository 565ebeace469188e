/*
 * Holds one row of the publicity list; setType lets a caller turn a row into the placeholder.
 */
package com.xc.teacher.publicity.bean;

/**
 * 公示列表的一行：学生姓名、学号和评价等级。type 为 -1 时是空列表占位行。
 */
public class StudentBean {

    /**
     * Defaults to 0, which DataPublicityAdapter treats as an ordinary student row.
     */
    private int type;
    private String name;
    private String rosterNo;
    private String level;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getRosterNo() {
        return rosterNo;
    }

    public String getLevel() {
        return level;
    }
}
