/*
 * Sends the account and password to the login endpoint and passes the whole reply, whatever its
 * code, to LoginView.onLoginResult, so the view chooses between success, phone verification and an
 * error toast. A stream error calls getNetFail, and the subscription is kept in the inherited
 * disposables.
 */
package com.xc.teacher.login.presenter;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.login.LoginApi;
import com.xc.teacher.login.bean.LoginBean;
import com.xc.teacher.login.view.LoginView;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends RequestHolder {
    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    public void login(String account, String password) {
        Disposable disposable = RetrofitClient.getInstance().create(LoginApi.class)
                .login(account, password)
                .compose(ResponseTransformer.<LoginBean>handleResult())
                .compose(apiClient.<Response<LoginBean>>transformer()).subscribe(
                        response -> handleLoginResponse(response),
                        throwable -> handleLoginError(throwable)
                );
        disposables.add(disposable);
    }

    private void handleLoginResponse(Response<LoginBean> response) throws Exception {
        // Unlike the other presenters here, no code check happens at this point.
        view.onLoginResult(response);
    }

    private void handleLoginError(Throwable e) throws Exception {
        view.getNetFail();
    }
}
