/*
 * Single Retrofit GET that fetches the settings, emitted as an Observable wrapping SettingInfoBean
 * in Response.
 */
package com.xc.teacher.api;

import io.reactivex.Observable;

import com.xc.teacher.bean.SettingInfoBean;
import com.xc.teacher.network.response.Response;

import retrofit2.http.GET;

public interface SettingApi {

    @GET("middle_school/setting")
    Observable<Response<SettingInfoBean>> getSettings();
}
