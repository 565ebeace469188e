/*
 * Callback that receives the server's answer to an SMS-code check.
 */
package com.xc.teacher.login.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.login.bean.ValidCodeBean;

public interface FirstLoginView extends ErrorHandler {

    void onValidCodeResult(ValidCodeBean bean);

}
