/*
 * Loads four independent home-screen data sets: banners, screening items, evaluation counts and
 * report counts. Each one has its own HomeApi request, and the result goes to a StatisticsView.
 * Every request goes through ResponseTransformer.handleResult and the inherited apiClient
 * transformer, and its subscription joins the inherited disposables. All four success handlers
 * follow one rule: code "0" with data shows the data, code "0" without data shows the message, and
 * any other code goes to handleError with its code and message. Any thrown error ends in
 * getNetFail.
 */
package com.xc.teacher.presenter;

import com.xc.teacher.api.HomeApi;
import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.bean.ComprehensiveStatisticsBean;
import com.xc.teacher.bean.DeclareStatisticsBean;
import com.xc.teacher.bean.HomeBannerBean;
import com.xc.teacher.bean.ScreeningBean;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.view.StatisticsView;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class StatisticsPresenter extends RequestHolder {
    private StatisticsView view;

    public StatisticsPresenter(StatisticsView view) {
        this.view = view;
    }

    public void loadHomeBanners() {
        RetrofitClient.getInstance();
        Disposable disposable =  RetrofitClient.create(HomeApi.class)
                .getBanners()
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer()).subscribe(this::handleHomeBanners, this::handleBannersError);
        disposables.add(disposable);
    }

    private void handleHomeBanners(Response response) throws Exception {
        if ("0".equals(response.getCode())) {
            if (response.getData()!=null) {
                view.showHomeBanners((List<HomeBannerBean>) response.getData());
            }else{
                view.showMessage(response.getMsg());
            }
        } else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }
    /**
     * Reports a failed banner request, and the throwable is dropped.
     */
    private void handleBannersError(Throwable e1) throws Exception {
        view.getNetFail();
    }

    public void loadScreening() {
        RetrofitClient.getInstance();
        Disposable disposable = RetrofitClient.create(HomeApi.class)
                .getScreeningItems()
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer()).subscribe(this::handleScreening, this::handleScreeningError);
        disposables.add(disposable);
    }

    /**
     * Follows the same rule as handleHomeBanners, with the data read as a list of ScreeningBean.
     */
    private void handleScreening(Response response) throws Exception {
        if ("0".equals(response.getCode())) {
            if (response.getData()!=null) {
                view.showScreening((List<ScreeningBean>) response.getData());
            }else{
                view.showMessage(response.getMsg());
            }
        } else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }
    private void handleScreeningError(Throwable e1) throws Exception {
        view.getNetFail();
    }

    /**
     * The lambda captures termId and loadNewData and passes them back unchanged. The view
     * therefore gets the same term id and flag that started this request, even when several
     * requests overlap.
     */
    public void loadComprehensiveStatistics(String termId,boolean loadNewData) {
        RetrofitClient.getInstance();
        Disposable disposable = RetrofitClient.create(HomeApi.class)
                .getEvaluationCount(termId)
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer()).subscribe(response -> handleComprehensiveStatistics(termId,loadNewData,response), this::handleComprehensiveStatisticsError);
        disposables.add(disposable);
    }

    /**
     * The cast to ComprehensiveStatisticsBean is checked, so a wrong data type throws here. RxJava
     * routes a throw from the success consumer to handleComprehensiveStatisticsError.
     */
    private void handleComprehensiveStatistics(String termId, boolean loadNewData,Response response) throws Exception {
        if ("0".equals(response.getCode())) {
            if (response.getData()!=null) {
                view.showComprehensiveStatistics((ComprehensiveStatisticsBean) response.getData(), termId, loadNewData);
            }else{
                view.showMessage(response.getMsg());
            }
        } else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }
    private void handleComprehensiveStatisticsError(Throwable e1) throws Exception {
        view.getNetFail();
    }

    /**
     * Only the flag reaches the view; termId is used for the request alone. Errors go to the
     * shared handleError.
     */
    public void loadDeclareStatistics(String termId,boolean loadNewTermData) {
        RetrofitClient.getInstance();
        Disposable disposable =  RetrofitClient.create(HomeApi.class)
                .getReportCount(termId)
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer()).subscribe(response -> handleDeclareStatistics(loadNewTermData,response), this::handleError);
        disposables.add(disposable);
    }

    private void handleDeclareStatistics(boolean loadNewTermData,Response response) throws Exception {
        if ("0".equals(response.getCode())) {
            if (response.getData()!=null) {
                view.showDeclareStatistics((DeclareStatisticsBean) response.getData(),loadNewTermData);
            }else{
                view.showMessage(response.getMsg());
            }
        } else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }
    /**
     * Used only by loadDeclareStatistics; the other loads have their own handlers with the same
     * effect.
     */
    private void handleError(Throwable e1) throws Exception {
        view.getNetFail();
    }
}
