/*
 * Describes who receives a notice, with one RoleRangeBean each for students, parents and teachers.
 * Each range either selects everyone through isAll or lists grade and class ids. The three
 * subclasses add no fields and share all of RoleRangeBean's accessors.
 */
package com.xc.teacher.announcement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通知的发布范围，分学生、家长、老师三部分。Serializable，作为 "pulisher" 在界面间传递，
 * 也随 NoticeEditVo 提交：{student|parent|teacher: {isAll, gradeList, classesList}}。
 */
public class PulisherBean implements Serializable {

    /**
     * Any of the three stays null unless its setter is called.
     */
    private StudentBean student;
    private ParentBean parent;
    private TeacherBean teacher;

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    public ParentBean getParent() {
        return parent;
    }

    public void setParent(ParentBean parent) {
        this.parent = parent;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    /**
     * 一个角色的范围：全选，或所选年级 id 与班级 id。
     */
    public abstract static class RoleRangeBean implements Serializable {

        /**
         * Gson reads and writes fields directly, so the JSON key is isAll, whatever the accessor
         * is named.
         */
        private boolean isAll;
        /**
         * The id lists are stored as the given references by the setters, not copied.
         */
        private List<String> gradeList;
        private List<String> classesList;

        public boolean isIsAll() {
            return isAll;
        }

        public void setIsAll(boolean isAll) {
            this.isAll = isAll;
        }

        public List<String> getGradeList() {
            return gradeList;
        }

        public void setGradeList(List<String> gradeList) {
            this.gradeList = gradeList;
        }

        public List<String> getClassesList() {
            return classesList;
        }

        public void setClassesList(List<String> classesList) {
            this.classesList = classesList;
        }
    }

    public static class StudentBean extends RoleRangeBean {
    }

    public static class ParentBean extends RoleRangeBean {
    }

    public static class TeacherBean extends RoleRangeBean {
    }
}
