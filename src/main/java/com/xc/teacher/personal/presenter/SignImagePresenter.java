package com.xc.teacher.personal.presenter;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.personal.api.PersonalApi;
import com.xc.teacher.personal.view.PasswordResetView;

import io.reactivex.disposables.Disposable;

/**
 * Sends updateHeadUrl and reports the outcome to a PasswordResetView.
 */
public class SignImagePresenter extends RequestHolder {

    private PasswordResetView view;

    public SignImagePresenter(PasswordResetView view) {
        this.view = view;
    }

    /**
     * 更新自己头像
     */
    public void updateSignImage(String token, String headUrl) {
        // updateHeadUrl takes headUrl first and token second, the reverse of this method's
        // parameters. Swapping them would send the token in place of the URL.
        Disposable disposable = RetrofitClient.getInstance()
                .create(PersonalApi.class)
                .updateHeadUrl(headUrl,token)
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(response -> {
                    handleResponse(response);
                }, throwable -> {
                    handleError(throwable);
                });
        disposables.add(disposable);
    }

    private void handleResponse(Response response) throws Exception {
        // Code "0" triggers onPasswordReset. Other codes go to handleError with the server
        // message.
        if ("0".equals(response.getCode())) {
            view.onPasswordReset();
        }else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }

    private void handleError(Throwable response) throws Exception {
        view.getNetFail();
    }
}
