/*
 * Sends two requests through PersonalApi, a student list fetch and a student password reset, and
 * reports each outcome to one of the two views passed to the constructor. Each request runs the
 * same chain: it builds the API from RetrofitClient, applies ResponseTransformer.handleResult and
 * then apiClient.transformer, subscribes with a success handler and an error handler, and stores
 * the Disposable in the inherited disposables. Both success handlers treat only code "0" as
 * success and pass any other code, with its message, to the view's handleError.
 */
package com.xc.teacher.personal.presenter;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.personal.api.PersonalApi;
import com.xc.teacher.personal.bean.ResetStudentPassBean;
import com.xc.teacher.personal.view.ProfileUpdateView;
import com.xc.teacher.personal.view.StudentPassResetView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Holds two views: classView receives the list from loadStudents, and view receives the outcome of
 * resetPassword.
 */
public class ClassPresenter extends RequestHolder {

    private ProfileUpdateView view;
    private StudentPassResetView classView;

    public ClassPresenter(ProfileUpdateView view, StudentPassResetView classView) {
        this.view = view;
        this.classView = classView;
    }

    /**
     * 获取学生列表
     */
    public void loadStudents() {
        Disposable disposable = RetrofitClient.getInstance()
                .create(PersonalApi.class)
                .fetchStudentList()
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(response -> {
                    // If this handler throws, RxJava sends the exception to the error consumer, so
                    // classView then gets getNetFail instead.
                    handleStudentsResponse(response);
                }, throwable -> {
                    handleStudentsError(throwable);
                });
        // Kept in the inherited disposables so that the holder can dispose of the request later.
        disposables.add(disposable);
    }

    private void handleStudentsResponse(Response response) throws Exception {
        if ("0".equals(response.getCode())) {
            // The cast is unchecked, so list elements are not checked here, and data of another
            // shape fails only when the view reads an element as ResetStudentPassBean.
            classView.onStudentsLoaded((List<ResetStudentPassBean>) response.getData());
        }else {
            classView.handleError(response.getCode(), response.getMsg());
        }
    }

    /**
     * Errors from loadStudents go to classView, not view.
     */
    private void handleStudentsError(Throwable response) throws Exception {
        classView.getNetFail();
    }

    public void resetPassword(String userId, String roleType) {
        // Calls resetPassword with userId and roleType. Both the success and failure outcomes are
        // reported to view, not classView.
        Disposable disposable = RetrofitClient.getInstance()
                .create(PersonalApi.class)
                .resetPassword(userId, roleType)
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(response -> {
                    handleResetResponse(response);
                }, throwable -> {
                    handleResetError(throwable);
                });
        disposables.add(disposable);
    }

    private void handleResetResponse(Response response) throws Exception {
        // Code "0" triggers onStudentPasswordReset. Any other code, including null, goes to
        // handleError.
        if ("0".equals(response.getCode())) {
            view.onStudentPasswordReset();
        }else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }

    private void handleResetError(Throwable response) throws Exception {
        view.getNetFail();
    }
}
