/*
 * Loads a single notice's detail and passes the result to the view. The request runs through
 * ResponseTransformer.handleResult and then the inherited apiClient transformer. Its subscription
 * is added to the inherited disposables.
 */
package com.xc.teacher.announcement.remote;

import com.xc.teacher.announcement.view.AnnouncementDetailView;
import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class AnnouncementDetailPresenter extends RequestHolder {

    private AnnouncementDetailView view;

    public AnnouncementDetailPresenter(AnnouncementDetailView view) {
        this.view = view;
    }

    public void loadDetail( String id ){
        Disposable disposable = RetrofitClient.getInstance()
                .create(AnnouncementDetailApi.class)
                .getNoticeDetail(String.valueOf(id))
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(item -> {
                    // Code "0" is success. A success with no data shows the server message instead
                    // of calling onDetailLoaded.
                    if ("0".equals(item.getCode())) {
                        if (item.getData() != null) {
                            view.onDetailLoaded(item.getData());
                        } else {
                            view.showMessage(item.getMsg());
                        }
                    } else {
                        // 业务错误
                        view.handleError(item.getCode(), item.getMsg());
                    }
                }, throwable -> view.getNetFail());
        // Kept with the holder's other subscriptions rather than disposed here.
        disposables.add(disposable);
    }

}
