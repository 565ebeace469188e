/*
 * Holds one term's data: school, term year, title, motto, creation time and the current, year and
 * selection flags. Only the selection flag and the title can be set through these methods; every
 * other field is only read.
 */
package com.xc.teacher.bean;

/**
 * 学期数据实体类
 */
public class TermBean {
    public boolean isCurrent() {
        return current;
    }

    private String createTime;
    private String endTime;
    private String id;
    private boolean current;
    private String schoolId;
    private String schoolLogo;
    private String schoolName;
    private String sysTermId;
    private String subjectMap;
    private String title;
    private String motto;
    private String termYear;
    /**
     * Selection state, changed by setSelect and read by isSelect.
     */
    private boolean isSelect;
    private boolean year;
    public boolean getCurrent() {
        return isCurrent;
    }

    private boolean isCurrent;


    public String getId() {
        return id;
    }

    public String getSchoolId() {
        return schoolId;
    }
    public String getTermYear() {
        return termYear;
    }


    public String getSysTermId() {
        return sysTermId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolLogo() {
        return schoolLogo;
    }

    public String getMotto() {
        return motto;
    }

    public boolean isYear() {
        return year;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Changes only the selection flag; no other field of the bean is touched.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns whatever setTitle last stored, or null if it was never set.
     */
    public String getTitle(){
        return this.title;
    }
}
