/*
 * Receives role-type lists and grade lists through two separate callbacks, with errors reported
 * through the inherited ErrorHandler.
 */
package com.xc.teacher.announcement.view;

import com.xc.teacher.announcement.bean.GradeBean;
import com.xc.teacher.announcement.bean.RoleTypeBean;
import com.xc.teacher.base.ErrorHandler;

import java.util.List;

public interface RoleGradeView extends ErrorHandler {
    void onRoleTypesLoaded(List<RoleTypeBean> result);
    void onGradesLoaded(List<GradeBean> result);
}
