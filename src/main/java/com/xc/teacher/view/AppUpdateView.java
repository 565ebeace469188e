/*
 * Callback for delivering app update data, plus ErrorHandler's methods.
 */
package com.xc.teacher.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.bean.AppUpData;

public interface AppUpdateView extends ErrorHandler {
    void showAppUpdate(AppUpData appUpdate);
}
