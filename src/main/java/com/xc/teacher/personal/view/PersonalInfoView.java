/*
 * Declares a view contract that adds nothing beyond the inherited ErrorHandler callbacks.
 */
package com.xc.teacher.personal.view;

import com.xc.teacher.base.ErrorHandler;

public interface PersonalInfoView extends ErrorHandler {
}
