/*
 * Implemented by a password reset screen: onResetSuccess is called after a reset succeeds, and
 * errors arrive through ErrorHandler.
 */
package com.xc.teacher.login.view;

import com.xc.teacher.base.ErrorHandler;

public interface ResetPasswordView extends ErrorHandler {

    void onResetSuccess();

}
