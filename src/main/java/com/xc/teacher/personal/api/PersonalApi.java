/*
 * Retrofit declarations for the personal section's server calls; each returns an RxJava Observable
 * of the app's Response wrapper, and nothing is sent until it is subscribed. Paths are relative,
 * so they resolve against the Retrofit base URL.
 */
package com.xc.teacher.personal.api;

import io.reactivex.Observable;

import com.xc.teacher.bean.EmptyBean;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.personal.bean.ResetStudentPassBean;
import com.xc.teacher.personal.bean.SignatureInfoBean;
import com.xc.teacher.personal.bean.SignatureStatusBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface PersonalApi {

    @GET("middle_school/mobile/student/list")
    Observable<Response<List<ResetStudentPassBean>>> fetchStudentList();

    @PUT("middle_school/mobile/eva/sign/password")
    Observable<Response<EmptyBean>> updateSignPassword(@Query("password") String password);

    @PUT("middle_school/head-url")
    Observable<Response<EmptyBean>> updateHeadUrl(@Query("name") String name, @Query("url") String url);

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the content type; the response data is a
     * String.
     */
    @POST("middle_school/mobile/eva/sign/teacher")
    Observable<Response<String>> createSignature(@Body RequestBody body);

    @GET("middle_school/mobile/eva/sign/ver-sign")
    Observable<Response<SignatureStatusBean>> fetchSignatureStatus();

    @GET("middle_school/mobile/eva/sign/checkPassword")
    Observable<Response<EmptyBean>> checkSignPassword(@Query("password") String password);

    @GET("middle_school/account/reset-password")
    Observable<Response<EmptyBean>> resetPassword(@Query("userId") String userId, @Query("roleType") String roleType);

    @GET("middle_school/mobile/eva/sign/get-one")
    Observable<Response<SignatureInfoBean>> fetchSignatureInfo();

    @DELETE("middle_school/logout")
    Observable<Response<EmptyBean>> logout();
}
