/*
 * Loads the signature status through fetchSignatureStatus and hands it to a SignatureStatusView.
 * The request is composed with ResponseTransformer.handleResult and apiClient.transformer, and its
 * Disposable goes into the inherited disposables.
 */
package com.xc.teacher.personal.presenter;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.personal.api.PersonalApi;
import com.xc.teacher.personal.view.SignatureStatusView;

import io.reactivex.disposables.Disposable;

public class PasswordPresenter extends RequestHolder {

    private SignatureStatusView view;

    public PasswordPresenter(SignatureStatusView view) {
        this.view = view;
    }

    /**
     * 获取签名状态
     */
    public void loadData() {
        Disposable disposable = RetrofitClient.getInstance()
                .create(PersonalApi.class)
                .fetchSignatureStatus()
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
            // There is no code check here, so every response reaches onSignatureStatusLoaded and
            // the view must read the code itself.
            view.onSignatureStatusLoaded(response);
    }

    private void handleError(Throwable response) throws Exception {
        // The throwable is dropped, so the view learns only that the request failed.
        view.getNetFail();
    }
}
