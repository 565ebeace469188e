/*
 * Declares Retrofit GET endpoints that return RxJava observables of Response-wrapped lists: grades
 * with their classes, one page of students for a class, and the stage names for an evaluation id.
 */
package com.xc.teacher.publicity.presenter;

import io.reactivex.Observable;

import com.xc.teacher.network.response.Response;
import com.xc.teacher.publicity.bean.GradeBean;
import com.xc.teacher.publicity.bean.StudentBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述：
 * <p>公示</p>
 */

public interface PublicityApi {
    @GET("middle_school/manager/grade/gradelist")
    Observable<Response<List<GradeBean>>> getGrades();

    /**
     * Both values are sent as query strings, and the activity passes its page number as text.
     */
    @GET("middle_school/mobile/eva/solidify/list")
    Observable<Response<List<StudentBean>>> getStudents(@Query("curPage") String curPage,
                                                   @Query("classesId") String classesId);

    @GET("middle_school/setting/stage")
    Observable<Response<List<String>>> getStages(
            @Query("evaId") String evaId);
}
