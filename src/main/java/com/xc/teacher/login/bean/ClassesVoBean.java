package com.xc.teacher.login.bean;

/**
 * 老师所带班级（TeacherBean 的 "classesVo"）。只判断是否存在，不读取其中字段。
 */
public class ClassesVoBean {
}
