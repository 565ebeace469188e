/*
 * Handles the SMS-code requests and the image captcha for a VerifyCodeView. Sending a code hands
 * the whole reply to onVerifyCodeResult; checking a code routes "0" to onValidCodeResult and other
 * codes to handleError; loading the captcha decodes the raw response body into a Bitmap. Every
 * stream error ends in getNetFail, and each subscription is kept in the inherited disposables.
 */
package com.xc.teacher.login.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.login.LoginApi;
import com.xc.teacher.login.bean.ValidCodeBean;
import com.xc.teacher.login.bean.VerifyCodeBean;
import com.xc.teacher.login.view.VerifyCodeView;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public class VerifyCodePresenter extends RequestHolder {
    private VerifyCodeView view;

    public VerifyCodePresenter(VerifyCodeView view) {
        this.view = view;
    }

    /**
     * No code check happens here: LoginActivity branches on the reply itself, including code 1000,
     * which leads back into loadKaptcha(0).
     */
    public void sendSmsCode(String smsType, String phone, String code) {
        Disposable disposable = RetrofitClient.getInstance().create(LoginApi.class)
                .sendSmsCode(smsType, phone, code)
                .compose(ResponseTransformer.<VerifyCodeBean>handleResult())
                .compose(apiClient.<Response<VerifyCodeBean>>transformer()).subscribe(
                        response -> handleSendCodeResponse(response),
                        throwable -> handleSendCodeError(throwable)
                );
        disposables.add(disposable);
    }

    private void handleSendCodeResponse(Response<VerifyCodeBean> response) throws Exception {
        view.onVerifyCodeResult(response);
    }

    private void handleSendCodeError(Throwable e) throws Exception {
        view.getNetFail();
    }

    /**
     * Only code "0" reaches onValidCodeResult; every other code goes to handleError with the
     * server message.
     */
    public void validSmsCode(String smsType, String phone, String code) {
        Disposable disposable = RetrofitClient.getInstance().create(LoginApi.class)
                .validSmsCode(smsType, phone, code)
                .compose(ResponseTransformer.<ValidCodeBean>handleResult())
                .compose(apiClient.<Response<ValidCodeBean>>transformer()).subscribe(
                        response -> handleValidCodeResponse(response),
                        throwable -> handleValidCodeError(throwable)
                );
        disposables.add(disposable);
    }

    private void handleValidCodeResponse(Response<ValidCodeBean> response) throws Exception {
        if ("0".equals(response.getCode())) {
            view.onValidCodeResult(response.getData());
        } else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }

    private void handleValidCodeError(Throwable e) throws Exception {
        view.getNetFail();
    }

    /**
     * Mode 1 refreshes the image in a dialog that is already shown, through updateCaptcha; any
     * other value, such as the 0 used after a captcha request, opens the dialog through
     * showCaptcha.
     */
    public void loadKaptcha(int mode) {
        Disposable disposable = RetrofitClient.getInstance().create(LoginApi.class)
                .getKaptcha()
                .compose(apiClient.<ResponseBody>transformer())
                .map(new Function<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap apply(ResponseBody body) throws Exception {
                        return decodeBitmap(body);
                    }

                    public Bitmap decodeBitmap(ResponseBody body) throws Exception {
                        // BitmapFactory.decodeStream returns null for bytes it cannot decode, and
                        // RxJava 2 does not allow map to emit null, so such a reply ends in
                        // handleKaptchaError.
                        return BitmapFactory.decodeStream(body.byteStream());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bitmap -> handleKaptchaResponse(mode, bitmap),
                        throwable -> handleKaptchaError(throwable)
                );
        disposables.add(disposable);
    }

    private void handleKaptchaResponse(int mode, Bitmap bitmap) throws Exception {
        if (1 == mode) {
            view.updateCaptcha(bitmap);
        } else {
            view.showCaptcha(bitmap);
        }
    }

    private void handleKaptchaError(Throwable e) throws Exception {
        view.getNetFail();
    }
}
