/*
 * Holds the declaration statistics of one class, with setters for every value.
 */
package com.xc.teacher.bean;

/**
 * 申报统计：班级学生数、已提交数、通过数和通过率（原样显示的字符串）。
 */
public class DeclareStatisticsBean {

    /**
     * The counts are int and are 0 when absent.
     */
    private int classStudentNum;
    private int submitedNum;
    private int passNum;
    /**
     * Kept as text, so nothing here derives it from passNum and classStudentNum.
     */
    private String passRate;

    public int getClassStudentNum() {
        return classStudentNum;
    }

    public void setClassStudentNum(int classStudentNum) {
        this.classStudentNum = classStudentNum;
    }

    public int getSubmitedNum() {
        return submitedNum;
    }

    public void setSubmitedNum(int submitedNum) {
        this.submitedNum = submitedNum;
    }

    public int getPassNum() {
        return passNum;
    }

    public void setPassNum(int passNum) {
        this.passNum = passNum;
    }

    public String getPassRate() {
        return passRate;
    }

    public void setPassRate(String passRate) {
        this.passRate = passRate;
    }
}
