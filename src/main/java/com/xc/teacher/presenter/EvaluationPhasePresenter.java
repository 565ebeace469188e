/*
 * Fetches the evaluation phases on each call and hands them to an EvaluationPhaseView. The request
 * passes through ResponseTransformer.handleResult and the inherited apiClient transformer before
 * subscribing, and the subscription is kept in the inherited disposables.
 */
package com.xc.teacher.presenter;

import com.xc.teacher.api.EvaluationPhaseApi;
import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.bean.EvaluationPhaseResponse;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.view.EvaluationPhaseView;

import io.reactivex.disposables.Disposable;

public class EvaluationPhasePresenter extends RequestHolder {

    private EvaluationPhaseView view;

    public EvaluationPhasePresenter(EvaluationPhaseView view) {
        this.view = view;
    }

    public void loadEvaluationPhase() {
        RetrofitClient.getInstance();
        Disposable disposable = RetrofitClient.create(EvaluationPhaseApi.class)
                .getEvaluationPhases()
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(this::handleEvaluationPhase, this::handleError);
        disposables.add(disposable);
    }

    private void handleEvaluationPhase(Response response) throws Exception {
        // Only code "0" counts as success, and its data is cast to EvaluationPhaseResponse. Any
        // other code goes to the view along with its message.
        if ("0".equals(response.getCode())) {
            view.showEvaluationPhase((EvaluationPhaseResponse) response.getData());
        } else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }

    /**
     * The throwable is dropped, so the view learns only that the request failed.
     */
    private void handleError(Throwable e1) throws Exception {
        view.getNetFail();
    }

}
