package com.xc.teacher.login.bean;

/**
 * 老师的任职信息（TeacherBean 的 "teacherWorkInfoList" 元素）。目前不读取其中字段。
 */
public class GradeInfoBean {
}
