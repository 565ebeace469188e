/*
 * Publishes a notice by posting a JSON string and reports the server's string result to the view.
 * The request runs through the same response and scheduling transformers as the other presenters,
 * and its subscription joins the inherited disposables.
 */
package com.xc.teacher.announcement.remote;

import com.xc.teacher.announcement.view.StringResultView;
import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.ResponseTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

public class AnnouncementPublishPresenter extends RequestHolder {

    private StringResultView view;

    public AnnouncementPublishPresenter(StringResultView view) {
        this.view = view;
    }


    /**
     * 发布
     */
    public void publishNotice(String requestBody) {
        // The caller supplies text that is already JSON. It is wrapped unchanged as the request
        // body with an application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody);
        Disposable disposable = RetrofitClient.getInstance()
                .create(PublishAnnouncementApi.class)
                .publish(body)
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(item -> {
                    if ("0".equals(item.getCode())) {
                        // On code "0", a non-null data string goes to onMessage; otherwise the
                        // server message is shown.
                        if (item.getData() != null) {
                            view.onMessage(item.getData());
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
}
