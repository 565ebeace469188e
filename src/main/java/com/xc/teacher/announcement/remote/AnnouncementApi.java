/*
 * Retrofit endpoints for notices: two paged list queries and a delete by ID. Page number and page
 * size go out as query strings, and every call returns an Observable of the common Response
 * wrapper.
 */
package com.xc.teacher.announcement.remote;

import io.reactivex.Observable;

import com.xc.teacher.announcement.bean.AnnouncementBeanResponse;
import com.xc.teacher.bean.EmptyBean;
import com.xc.teacher.network.response.Response;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AnnouncementApi {


    /**
     * 获取通知列表
     */
    @GET ("middle_school/mobile/notice/pub/list")
    Observable<Response<AnnouncementBeanResponse>> getPublishedNotices(@Query("curPage") String page,
                                                              @Query("pageSize") String pageSize);

    /**
     * 获取通知列表
     */
    @GET ("middle_school/mobile/notice/list")
    Observable<Response<AnnouncementBeanResponse>> getNotices(@Query("curPage") String page,
                                                     @Query("pageSize") String pageSize,
                                                     @Query("types") String types);

    /**
     * 删除通知
     */
    @DELETE ("middle_school/mobile/notice/{id}")
    Observable<Response<EmptyBean>> deleteNotice(@Path("id") String noticeId);



}
