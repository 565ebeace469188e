/*
 * Retrofit endpoint that fetches one notice's detail by putting its ID in the URL path.
 */
package com.xc.teacher.announcement.remote;

import io.reactivex.Observable;

import com.xc.teacher.announcement.bean.AnnouncementDetailBean;
import com.xc.teacher.network.response.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AnnouncementDetailApi {

    /**
     * 通知详情
     */
    @GET
    ("middle_school/mobile/notice/{id}")
    Observable<Response<AnnouncementDetailBean>> getNoticeDetail(@Path("id") String id);
}
