/*
 * Runs the publicity requests for a PublicityView and routes each result to it. Each load creates
 * the API through RetrofitClient, applies ResponseTransformer.handleResult and then apiClient's
 * transformer, and keeps the subscription in the inherited disposables. Success handlers check for
 * code "0" before passing data on. For grades and students another code goes to handleError, while
 * for stages it produces no callback. Any stream error becomes getNetFail.
 */
package com.xc.teacher.publicity.presenter;

import io.reactivex.disposables.Disposable;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.publicity.bean.GradeBean;
import com.xc.teacher.publicity.bean.StudentBean;
import com.xc.teacher.publicity.contract.PublicityView;

import java.util.List;

/**
 * 描述：
 * <p>公示</p>
 */

public class PublicityPresenter extends RequestHolder {
    private PublicityView view;

    public PublicityPresenter(PublicityView view) {
        this.view = view;
    }

    public void loadGrades() {
        Disposable disposable = RetrofitClient.getInstance().create(PublicityApi.class).getGrades()
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(response -> onGradesLoaded(response), throwable -> onGradesError(throwable));
        // Kept in the inherited disposables together with this presenter's other subscriptions.
        disposables.add(disposable);
    }

    /**
     * Code "0" with data shows the grades, and code "0" with null data shows the message. Any
     * other code goes to handleError with its code and message.
     */
    private void onGradesLoaded(Response response) throws Exception {
        if ("0".equals(response.getCode())) {
            if (response.getData() != null) {

                view.showGrades((List<GradeBean>) response.getData());
            } else {
                view.showMessage(response.getMsg());
            }
        } else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }

    /**
     * The throwable itself is not passed on; the view only learns that the request failed.
     */
    private void onGradesError(Throwable throwable) throws Exception {
        view.getNetFail();
    }

    public void loadStudents(String currPage, String classId) {
        Disposable disposable = RetrofitClient.getInstance().create(PublicityApi.class).getStudents(currPage, classId)
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(response -> onStudentsLoaded(response), throwable -> onStudentsError(throwable));
        disposables.add(disposable);
    }

    private void onStudentsLoaded(Response response) throws Exception {
        // Unlike grades, null data is passed on here; showStudents treats null the same as an
        // empty page.
        if ("0".equals(response.getCode())) {
            view.showStudents((List<StudentBean>) response.getData());
        } else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }

    private void onStudentsError(Throwable throwable) throws Exception {
        view.getNetFail();
    }

    /**
     * 判断数据输入阶段
     */
    public void loadStages(String evaId) {
        Disposable disposable = RetrofitClient.getInstance().create(PublicityApi.class)
                .getStages(evaId)
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer()).subscribe(response -> onStagesLoaded(response), throwable -> onStagesError(throwable));
        disposables.add(disposable);
    }

    /**
     * Only code "0" reaches the view. For any other code showNames is never called, so the
     * activity's list is never set up.
     */
    private void onStagesLoaded(Response response) throws Exception {
        if (response.getCode().equals("0")) {
            view.showNames((List<String>) response.getData());
        }
    }

    private void onStagesError(Throwable throwable) throws Exception {
        view.getNetFail();
    }
}
