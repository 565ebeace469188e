/*
 * Declares a view with a single no-argument callback signalling that a student password reset
 * finished.
 */
package com.xc.teacher.personal.view;

import com.xc.teacher.base.ErrorHandler;

public interface ProfileUpdateView extends ErrorHandler {

    void onStudentPasswordReset();
}
