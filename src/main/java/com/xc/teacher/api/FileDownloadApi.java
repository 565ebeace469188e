/*
 * Downloads from a URL given per call; @Streaming leaves the body unbuffered, so large files need
 * not fit in memory.
 */
package com.xc.teacher.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileDownloadApi {

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
