/*
 * Loads the two lists that a notice's receivers are chosen from: role types and grades. Both
 * requests go through ResponseTransformer.handleResult and the inherited apiClient transformer,
 * and both subscriptions are added to the inherited disposables. Code "0" counts as success. Other
 * codes go to handleError, and stream errors go to getNetFail.
 */
package com.xc.teacher.announcement.remote;

import com.xc.teacher.announcement.view.RoleGradeView;
import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class ReceiverGradePresenter extends RequestHolder {

    private RoleGradeView view;

    public ReceiverGradePresenter(RoleGradeView view) {
        this.view = view;
    }

    public void loadReceiverRoles() {
        Disposable disposable = RetrofitClient.getInstance()
                .create(ReceiverGradeApi.class)
                .getReceiverList()
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(item -> {
                    if ("0".equals(item.getCode())) {
                        // Null role data on success shows the server message instead of calling
                        // onRoleTypesLoaded.
                        if (item.getData() != null) {
                            view.onRoleTypesLoaded(item.getData());
                        } else {
                            view.showMessage(item.getMsg());
                        }
                    } else {
                        // 业务错误
                        view.handleError(item.getCode(), item.getMsg());
                    }
                }, throwable -> view.getNetFail());
        disposables.add(disposable);
    }

    /**
     * 获取年级
     */
    public void loadGrades() {
        Disposable disposable = RetrofitClient.getInstance().create(ReceiverGradeApi.class)
                .getGradeList()
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(item -> {
                    if ("0".equals(item.getCode())) {
                        // Grades are passed on even when the data is null, so a null-check here is
                        // left to the view.
                        view.onGradesLoaded(item.getData());
                    } else {
                        // 业务错误
                        view.handleError(item.getCode(), item.getMsg());
                    }
                }, throwable -> view.getNetFail());
        disposables.add(disposable);
    }

}
