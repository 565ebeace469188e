package com.xc.teacher.personal.presenter;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.personal.api.PersonalApi;
import com.xc.teacher.personal.view.SignatureEditView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the logout request; it reports back through a SignatureEditView.
 */
public class LogoutPresenter extends RequestHolder {

    private SignatureEditView view;

    public LogoutPresenter(SignatureEditView view) {
        this.view = view;
    }

    /**
     * 退出登录，无论成功或失败都回调视图
     */
    public void logout() {
        Disposable disposable = RetrofitClient.getInstance()
                .create(PersonalApi.class)
                .logout()
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(response -> {
                    handleResponse(response);
                }, throwable -> {
                    handleError(throwable);
                });
        // The subscription is kept in the inherited disposables, a CompositeDisposable that only
        // disposeAll() would cancel; nothing calls it on this presenter, so logout is never cancelled.
        disposables.add(disposable);
    }

    /**
     * The success and error paths both call onLogoutDone, so the view gets the same callback
     * whatever the outcome of logout.
     */
    private void handleResponse(Response response) throws Exception {
            view.onLogoutDone();

    }

    private void handleError(Throwable response) throws Exception {
        view.onLogoutDone();
    }
}
