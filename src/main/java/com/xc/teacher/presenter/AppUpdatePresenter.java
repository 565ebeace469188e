/*
 * Asks the server for the latest app version and reports the result to an AppUpdateView. Each
 * subscription is stored in the inherited disposables. A "0" code passes the data, cast to
 * AppUpData, to showAppUpdate; any other code shows the already-latest message only when isClick
 * is 1; a thrown error goes to getNetFail.
 */
package com.xc.teacher.presenter;

import com.xc.teacher.R;
import com.xc.teacher.api.AppUpdateApi;
import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.bean.AppUpData;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.view.AppUpdateView;

import io.reactivex.disposables.Disposable;

public class AppUpdatePresenter extends RequestHolder{
    private AppUpdateView view;

    public AppUpdatePresenter(AppUpdateView view) {
        this.view = view;
    }

    /**
     * Any isClick other than 1 keeps a non-"0" reply silent.
     */
    public void checkUpdate(final int isClick){
        Disposable disposable = RetrofitClient.getInstance().create(AppUpdateApi.class)
                .checkAppVersion()
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(response-> onUpdateLoaded(isClick,response),throwable -> onUpdateError(throwable));
        disposables.add(disposable);
    }

    /**
     * The data is cast to AppUpData without a check, so it must have that type.
     */
    private void onUpdateLoaded(int isClick, Response response)throws Exception{
        if ("0".equals(response.getCode())){
            view.showAppUpdate((AppUpData) response.getData());
        }else {
            if (1 == isClick){
             // 如果是点击的，消息只提示已更新到最新版本
             view.showMessageRes(R.string.already_new_version);
            }
        }
    }

    private void onUpdateError(Throwable throwable)throws Exception{
        view.getNetFail();
    }
}
