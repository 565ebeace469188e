package com.xc.teacher.personal.presenter;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.personal.api.PersonalApi;
import com.xc.teacher.personal.view.SignatureSubmitView;

import io.reactivex.disposables.Disposable;

/**
 * Both requests report to one SignatureSubmitView: checkPassword checks the sign password and
 * setPassword sets it.
 */
public class SchoolPresenter extends RequestHolder {

    private SignatureSubmitView view;

    public SchoolPresenter(SignatureSubmitView view) {
        this.view = view;
    }

    /**
     * 校验签名密码
     */
    public void checkPassword(String password) {
        Disposable disposable = RetrofitClient.getInstance()
                .create(PersonalApi.class)
                .checkSignPassword(password)
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(response -> {
                    handleCheckResponse(response);
                }, throwable -> {
                    handleCheckError(throwable);
                });
        disposables.add(disposable);
    }

    /*
     * 请求密码返回 校验
     */
    private void handleCheckResponse(Response response) throws Exception {
            // Every response from checkSignPassword goes to onPasswordChecked without a code check,
            // so the view must read the response to decide the result.
            view.onPasswordChecked(response);
    }

    private void handleCheckError(Throwable response) throws Exception {
        // Network and stream errors from either request end in the same getNetFail callback.
        view.getNetFail();
    }


    /**
     * 设置密码 绑定
     */
    public void setPassword(String password) {
        Disposable disposable = RetrofitClient.getInstance()
                .create(PersonalApi.class)
                .updateSignPassword(password)
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(response -> {
                    handleSetResponse(response);
                }, throwable -> {
                    handleSetError(throwable);
                });
        disposables.add(disposable);
    }


    /*
     * 设置密码返回
     */
    private void handleSetResponse(Response response) throws Exception {
            // Every response from updateSignPassword goes to onPasswordSet without a code
            // check.
            view.onPasswordSet(response);
    }

    private void handleSetError(Throwable response) throws Exception {
        view.getNetFail();
    }
}
