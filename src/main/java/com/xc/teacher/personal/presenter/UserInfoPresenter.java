/*
 * Loads the signature information through fetchSignatureInfo and passes it to a SignatureInfoView.
 * loadData sends the request through ResponseTransformer.handleResult and apiClient.transformer,
 * keeps the Disposable in the inherited disposables, and routes the result to handleResponse or
 * handleError.
 */
package com.xc.teacher.personal.presenter;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.personal.api.PersonalApi;
import com.xc.teacher.personal.view.SignatureInfoView;

import io.reactivex.disposables.Disposable;

public class UserInfoPresenter extends RequestHolder {

    private SignatureInfoView view;

    public UserInfoPresenter(SignatureInfoView view) {
        this.view = view;
    }

    /**
     * 获取签名资讯
     */
    public void loadData() {
        Disposable disposable = RetrofitClient.getInstance()
                .create(PersonalApi.class)
                .fetchSignatureInfo()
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
        // Only code "0" counts as success. Any other code goes to handleError with the
        // server's code and message, and so does a null code, since "0".equals(null) is false.
        if ("0".equals(response.getCode())) {
            // The whole Response is passed, not just its data, so the view unpacks the payload
            // itself.
            view.onSignatureInfoLoaded(response);
        }else {
            view.handleError(response.getCode(), response.getMsg());
        }

    }

    private void handleError(Throwable response) throws Exception {
        // Thrown errors all end up in getNetFail, which is separate from the server-error path
        // through handleError.
        view.getNetFail();
    }
}
