package com.xc.teacher.api;

import a.a.l;

import com.xc.teacher.bean.SettingInfoBean;
import com.xc.teacher.network.response.Response;

import retrofit2.http.GET;

public interface SettingApi {

    /**
     * Relative path, resolved against the base URL set on the Retrofit client.
     */
    @GET("middle_school/setting")
    l<Response<SettingInfoBean>> getSettings();
}
