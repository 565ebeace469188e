/*
 * Sends the first-login SMS check for a user and reports the outcome to a FirstLoginView. A reply
 * with code "0" passes its data to onValidCodeResult, any other code goes to handleError with the
 * code and message, and a stream error calls getNetFail.
 */
package com.xc.teacher.login.presenter;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.login.LoginApi;
import com.xc.teacher.login.bean.ValidCodeBean;
import com.xc.teacher.login.view.FirstLoginView;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class FirstLoginPresenter extends RequestHolder {
    private FirstLoginView view;

    public FirstLoginPresenter(FirstLoginView view) {
        this.view = view;
    }

    public void firstLogin(String userId, String smsType, String phone, String verifyCode) {
        Disposable disposable = RetrofitClient.getInstance().create(LoginApi.class)
                .validFirstLogin(userId, smsType, phone, verifyCode)
                .compose(ResponseTransformer.<ValidCodeBean>handleResult())
                .compose(apiClient.<Response<ValidCodeBean>>transformer()).subscribe(
                        response -> handleFirstLoginResponse(response),
                        throwable -> handleFirstLoginError(throwable)
                );
        // Kept in the disposables inherited from RequestHolder, so it can be cancelled together
        // with the holder's other requests.
        disposables.add(disposable);
    }

    private void handleFirstLoginResponse(Response<ValidCodeBean> response) throws Exception {
        if ("0".equals(response.getCode())) {
            view.onValidCodeResult(response.getData());
        } else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }

    private void handleFirstLoginError(Throwable e) throws Exception {
        view.getNetFail();
    }
}
