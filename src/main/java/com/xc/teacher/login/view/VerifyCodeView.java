/*
 * Callbacks for sending an SMS code and for showing or refreshing an image captcha. It repeats
 * onValidCodeResult with the same signature as FirstLoginView, so one method in the activity meets
 * both interfaces.
 */
package com.xc.teacher.login.view;

import android.graphics.Bitmap;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.login.bean.ValidCodeBean;
import com.xc.teacher.login.bean.VerifyCodeBean;
import com.xc.teacher.network.response.Response;

public interface VerifyCodeView extends ErrorHandler {

    void onVerifyCodeResult(Response<VerifyCodeBean> response);

    void onValidCodeResult(ValidCodeBean bean);

    /**
     * Used when a new captcha is to be shown; updateCaptcha only replaces the image.
     */
    void showCaptcha(Bitmap bitmap);

    void updateCaptcha(Bitmap bitmap);

}
