/*
 * Retrofit GET that requests the app's version information, emitted as an Observable of Response
 * wrapping AppUpData.
 */
package com.xc.teacher.api;

import io.reactivex.Observable;

import com.xc.teacher.bean.AppUpData;
import com.xc.teacher.network.response.Response;

import retrofit2.http.GET;

public interface AppUpdateApi {

    /**
     * 升级检查
     */
    @GET("middle_school//mobile/version/check-version")
    Observable<Response<AppUpData>> checkAppVersion();
}
