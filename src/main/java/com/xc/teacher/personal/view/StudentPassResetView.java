/*
 * Declares a view that receives students as a plain list, without the Response wrapper, plus
 * inherited error handling.
 */
package com.xc.teacher.personal.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.personal.bean.ResetStudentPassBean;

import java.util.List;

/**
 * <p>描述：考核对象重置</p>
 */
public interface StudentPassResetView extends ErrorHandler {
    void onStudentsLoaded(List<ResetStudentPassBean> list);
}
