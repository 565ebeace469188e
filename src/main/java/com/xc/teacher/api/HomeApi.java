/*
 * Declares the Retrofit endpoints behind the home screen, each returning an Observable of a
 * wrapped Response. The banner and screening-item calls take no arguments. The two statistics
 * calls each take one id as a query parameter.
 */
package com.xc.teacher.api;

import io.reactivex.Observable;

import com.xc.teacher.bean.ComprehensiveStatisticsBean;
import com.xc.teacher.bean.DeclareStatisticsBean;
import com.xc.teacher.bean.HomeBannerBean;
import com.xc.teacher.bean.ScreeningBean;
import com.xc.teacher.network.response.Response;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 首页相关API
 */
public interface HomeApi {

    @GET("middle_school/mobile/home/banner-list")
    Observable<Response<List<HomeBannerBean>>> getBanners();

    @GET("middle_school/mobile/teacher/getFirstItem")
    Observable<Response<List<ScreeningBean>>> getScreeningItems();

    /**
     * The stageId argument is sent as the evaItemId query parameter; for example,
     * getEvaluationCount("5") requests evaCount?evaItemId=5.
     */
    @GET("middle_school/mobile/teacher/evaCount")
    Observable<Response<ComprehensiveStatisticsBean>> getEvaluationCount(@Query("evaItemId") String stageId);

    @GET("middle_school/mobile/teacher/reportCount")
    Observable<Response<DeclareStatisticsBean>> getReportCount(@Query("evaItemId") String stageId);

}
