/*
 * Callbacks for showing user info and a term evaluation, plus ErrorHandler's methods.
 */
package com.xc.teacher.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.bean.TermEval;
import com.xc.teacher.login.bean.UserInfoBean;

public interface TermEvalView extends ErrorHandler {
    void showUserInfo(UserInfoBean bean);
    void showTermEval(TermEval evaluationPhase);
}
