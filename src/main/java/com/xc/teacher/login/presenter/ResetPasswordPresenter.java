/*
 * Sets a new password for a phone number using an SMS code. Code "0" calls onResetSuccess, any
 * other code goes to handleError with the code and message, and a stream error calls getNetFail.
 */
package com.xc.teacher.login.presenter;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.bean.EmptyBean;
import com.xc.teacher.login.LoginApi;
import com.xc.teacher.login.view.ResetPasswordView;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class ResetPasswordPresenter extends RequestHolder {
    private ResetPasswordView view;

    public ResetPasswordPresenter(ResetPasswordView view) {
        this.view = view;
    }

    /**
     * The arguments go to modifyPasswordByPhone as phone, code and new password, in that order;
     * the subscription is kept in the inherited disposables so it can be cancelled with the
     * holder's other requests.
     */
    public void resetPassword(String phone, String verifyCode, String password) {
        Disposable disposable = RetrofitClient.getInstance().create(LoginApi.class)
                .modifyPasswordByPhone(phone, verifyCode, password)
                .compose(ResponseTransformer.<EmptyBean>handleResult())
                .compose(apiClient.<Response<EmptyBean>>transformer()).subscribe(
                        response -> handleResetResponse(response),
                        throwable -> handleResetError(throwable)
                );
        disposables.add(disposable);
    }

    private void handleResetResponse(Response<EmptyBean> response) throws Exception {
        if ("0".equals(response.getCode())) {
            view.onResetSuccess();
        } else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }

    private void handleResetError(Throwable e) throws Exception {
        view.getNetFail();
    }
}
