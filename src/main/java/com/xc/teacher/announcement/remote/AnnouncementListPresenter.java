/*
 * Presenter for the notice list screen. It loads notices by type or loads published notices, and
 * deletes a notice. Every request is built from RetrofitClient and AnnouncementApi, passes through
 * ResponseTransformer.handleResult and the inherited apiClient transformer, and is added to the
 * inherited disposables. Code "0" counts as success. Any other code goes to handleError, and
 * stream errors go to getNetFail.
 */
package com.xc.teacher.announcement.remote;

import com.xc.teacher.announcement.view.AnnouncementListView;
import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class AnnouncementListPresenter extends RequestHolder {

    private AnnouncementListView view;

    public AnnouncementListPresenter(AnnouncementListView view) {
        this.view = view;
    }

    /**
     * Integer paging values are converted to strings for the query; type is passed through
     * unchanged.
     */
    public void loadNoticesByType(int page, int pageSize, String type) {
        Disposable disposable = RetrofitClient.getInstance()
                .create(AnnouncementApi.class)
                .getNotices(String.valueOf(page), String.valueOf(pageSize), type)
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(item -> {
                    if ("0".equals(item.getCode())) {
                        // Null data on success shows the server message instead of updating the
                        // list.
                        if (item.getData() != null) {
                            view.onListLoaded(item.getData());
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
     * 已发布通知列表
     */
    public void loadPublishedNotices(int page, int pageSize) {
        Disposable disposable = RetrofitClient.getInstance()
                .create(AnnouncementApi.class)
                .getPublishedNotices(String.valueOf(page), String.valueOf(pageSize))
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(item -> {
                    if ("0".equals(item.getCode())) {
                        // Unlike loadNoticesByType, this passes data to onListLoaded even when it
                        // is null.
                        view.onListLoaded(item.getData());
                    } else {
                        // 业务错误
                        view.handleError(item.getCode(), item.getMsg());
                    }
                }, throwable -> view.getNetFail());
        disposables.add(disposable);
    }

    /**
     * 删除
     */
    public void deleteNotice(String noticeId, final int position) {
        Disposable disposable = RetrofitClient.getInstance()
                .create(AnnouncementApi.class)
                .deleteNotice(noticeId)
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(item -> {
                    if ("0".equals(item.getCode())) {
                        // Called only after the server reports code "0", so the row stays in place
                        // if the delete fails.
                        view.onNoticeDeleted(position);
                    } else {
                        // 业务错误
                        view.handleError(item.getCode(), item.getMsg());
                    }
                }, throwable -> view.getNetFail());
        disposables.add(disposable);
    }


}
