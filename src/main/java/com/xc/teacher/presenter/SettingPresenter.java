/*
 * Fetches settings and passes the whole Response to a SettingView. The request goes through
 * ResponseTransformer.handleResult and the inherited apiClient transformer, and the subscription
 * joins the inherited disposables.
 */
package com.xc.teacher.presenter;

import com.xc.teacher.api.SettingApi;
import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.view.SettingView;

import io.reactivex.disposables.Disposable;

public class SettingPresenter extends RequestHolder {
    private SettingView view;

    public SettingPresenter(SettingView view) {
        this.view = view;
    }

    public void loadSettingInfo() {
        RetrofitClient.getInstance();
        Disposable disposable = RetrofitClient.create(SettingApi.class)
                .getSettings()
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(this::handleSettingInfo, this::handleError);
        disposables.add(disposable);
    }

    private void handleSettingInfo(Response response) throws Exception {
        // Unlike EvaluationPhasePresenter and StatisticsPresenter, a code other than "0" only
        // shows the message; the code itself is not passed on.
        if ("0".equals(response.getCode())) {
            view.showSettingInfo(response);
        } else {
            view.showMessage(response.getMsg());
        }
    }

    /**
     * Any stream error becomes getNetFail, and its cause is dropped.
     */
    private void handleError(Throwable e1) throws Exception {

        view.getNetFail();
    }
}
