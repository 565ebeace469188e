/*
 * Callback that receives the full login response, including its code and message.
 */
package com.xc.teacher.login.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.login.bean.LoginBean;
import com.xc.teacher.network.response.Response;

public interface LoginView extends ErrorHandler {

    void onLoginResult(Response<LoginBean> response);

}
