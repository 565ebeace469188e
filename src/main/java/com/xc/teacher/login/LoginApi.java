/*
 * Declares the login-module HTTP endpoints as a Retrofit interface whose calls return RxJava
 * Observables, with every argument sent as a query parameter. The presenters build it through
 * RetrofitClient and chain each call with their own transformers. Every reply except getKaptcha is
 * wrapped in Response with a typed data bean.
 */
package com.xc.teacher.login;

import io.reactivex.Observable;

import com.xc.teacher.bean.EmptyBean;
import com.xc.teacher.bean.TermEval;
import com.xc.teacher.login.bean.LoginBean;
import com.xc.teacher.login.bean.UserInfoBean;
import com.xc.teacher.login.bean.ValidCodeBean;
import com.xc.teacher.login.bean.VerifyCodeBean;
import com.xc.teacher.network.response.Response;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface LoginApi {

    @POST("middle_school/login")
    Observable<Response<LoginBean>> login(@Query("account") String account, @Query("password") String password);

    @GET("middle_school/info")
    Observable<Response<UserInfoBean>> getUserInfo();

    @POST("middle_school/sms/sendCode")
    Observable<Response<VerifyCodeBean>> sendSmsCode(@Query("smsType") String smsType, @Query("phone") String phone, @Query("code") String code);

    /**
     * Returns the raw body rather than a Response, because VerifyCodePresenter decodes the bytes
     * straight into a Bitmap.
     */
    @GET("middle_school/kaptcha")
    Observable<ResponseBody> getKaptcha();

    @POST("middle_school/sms/validCode")
    Observable<Response<ValidCodeBean>> validSmsCode(@Query("smsType") String smsType, @Query("phone") String phone, @Query("code") String code);

    @POST("middle_school/sms/valid/first-login")
    Observable<Response<ValidCodeBean>> validFirstLogin(@Query("userId") String userId, @Query("smsType") String smsType, @Query("phone") String phone, @Query("code") String code);

    @PUT("middle_school/account/modify-password-by-phone")
    Observable<Response<EmptyBean>> modifyPasswordByPhone(@Query("phone") String phone, @Query("code") String code, @Query("newPassword") String newPassword);

    @GET("middle_school/mobile/eva/getCurrentTermEval")
    Observable<Response<TermEval>> getCurrentTermEval();
}
