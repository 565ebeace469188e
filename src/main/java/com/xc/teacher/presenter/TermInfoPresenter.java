/*
 * Wraps two LoginApi requests, user info and current term evaluation, each passed through
 * ResponseTransformer.handleResult and apiClient's transformer and stored in the inherited
 * disposables. For both, code "0" passes the cast data to the TermEvalView, any other code goes to
 * handleError with the code and message, and a thrown error goes to getNetFail. Each load method
 * is independent, and the two can run at the same time.
 */
package com.xc.teacher.presenter;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.bean.TermEval;
import com.xc.teacher.login.LoginApi;
import com.xc.teacher.login.bean.UserInfoBean;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.view.TermEvalView;

import io.reactivex.disposables.Disposable;

public class TermInfoPresenter extends RequestHolder {
    private TermEvalView view;

    public TermInfoPresenter(TermEvalView view) {
        this.view = view;
    }

    public void loadUserInfo(){
        Disposable disposable = RetrofitClient.getInstance().create(LoginApi.class)
                .getUserInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(response-> onUserInfoLoaded(response),throwable -> onUserInfoError(throwable));
        disposables.add(disposable);
    }

    private void onUserInfoLoaded(Response response)throws Exception{
        if ("0".equals(response.getCode())){
            // Unlike term evaluation, there is no null check, so showUserInfo can receive null
            // data.
            view.showUserInfo((UserInfoBean) response.getData());
        }else {
            view.handleError(response.getCode(),response.getMsg());
        }
    }

    private void onUserInfoError(Throwable throwable)throws Exception{
        view.getNetFail();
    }

    public void loadTermEval(){
        Disposable disposable = RetrofitClient.getInstance().create(LoginApi.class)
                .getCurrentTermEval()
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(response-> onTermEvalLoaded(response),throwable -> onTermEvalError(throwable));
        disposables.add(disposable);
    }

    private void onTermEvalLoaded(Response response)throws Exception{
        if ("0".equals(response.getCode())){
            // A "0" reply with null data makes no call on the view at all.
            if (response.getData()!=null){
                view.showTermEval((TermEval) response.getData());
            }
        }else {
            view.handleError(response.getCode(),response.getMsg());
        }
    }

    private void onTermEvalError(Throwable throwable)throws Exception{
        // Failures of either request reach the view the same way, with no way to tell which one
        // failed.
        view.getNetFail();
    }
}
