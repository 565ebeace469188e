/*
 * Callbacks through which the publicity screen receives grade choices, student rows and stage
 * names, with failures reported through the inherited ErrorHandler methods.
 */
package com.xc.teacher.publicity.contract;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.publicity.bean.GradeBean;
import com.xc.teacher.publicity.bean.StudentBean;

import java.util.List;

/**
 * 公示页面回调：年级、学生列表和数据填写阶段。错误经 ErrorHandler 返回。
 */
public interface PublicityView extends ErrorHandler {

    void showGrades(List<GradeBean> grades);

    void showStudents(List<StudentBean> students);

    /**
     * 阶段名称列表，只用第一项。
     */
    void showNames(List<String> names);
}
