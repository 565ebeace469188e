/*
 * Sends one multipart file part by POST to a URL given on each call rather than a fixed path. The
 * server's reply is read as a list of UpLoadFileBean wrapped in Response and delivered through an
 * Observable.
 */
package com.xc.teacher.api;

import io.reactivex.Observable;

import com.xc.teacher.bean.UpLoadFileBean;
import com.xc.teacher.network.response.Response;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface FileUploadApi {


    @POST
    @Multipart
    Observable<Response<List<UpLoadFileBean>>> uploadFile(@Url String url, @Part MultipartBody.Part file);
}
