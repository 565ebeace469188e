/*
 * Retrofit endpoint that POSTs a notice as a JSON body and returns a string payload inside the
 * Response wrapper.
 */
package com.xc.teacher.announcement.remote;

import io.reactivex.Observable;

import com.xc.teacher.network.response.Response;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PublishAnnouncementApi {
    /**
     * 发布
     */
    @POST ("middle_school/mobile/notice")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<Response<String>> publish(@Body RequestBody body);
}
