/*
 * Sends a head photo URL and a name to updateHeadUrl and reports the outcome to a
 * PasswordResetView. updateHeadPhoto starts the request, composes ResponseTransformer.handleResult
 * and apiClient.transformer, and keeps the Disposable in the inherited disposables. handleResponse
 * and handleError then map the result onto view callbacks.
 */
package com.xc.teacher.personal.presenter;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.personal.api.PersonalApi;
import com.xc.teacher.personal.view.PasswordResetView;

import io.reactivex.disposables.Disposable;

public class SignImagePresenter extends RequestHolder {

    private PasswordResetView view;

    public SignImagePresenter(PasswordResetView view) {
        this.view = view;
    }

    /**
     * 更新自己头像
     */
    public void updateHeadPhoto(String headUrl, String name) {
        // updateHeadUrl takes the name first and the URL second, the reverse of this method's
        // parameters.
        Disposable disposable = RetrofitClient.getInstance()
                .create(PersonalApi.class)
                .updateHeadUrl(name,headUrl)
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
        // Code "0" triggers onHeadPhotoUpdated. Other codes go to handleError with the server
        // message.
        if ("0".equals(response.getCode())) {
            // onHeadPhotoUpdated takes no argument, so the view gets neither the new URL nor the
            // response.
            view.onHeadPhotoUpdated();
        }else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }

    private void handleError(Throwable response) throws Exception {
        // Errors from the request end here as getNetFail, and so does any exception thrown inside
        // handleResponse.
        view.getNetFail();
    }
}
