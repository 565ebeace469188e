/*
 * Retrofit endpoints without parameters. One returns the list of role types that can receive a
 * notice, and the other returns the grade list, which lives under a separate manager path.
 */
package com.xc.teacher.announcement.remote;

import io.reactivex.Observable;

import com.xc.teacher.announcement.bean.GradeBean;
import com.xc.teacher.announcement.bean.RoleTypeBean;
import com.xc.teacher.network.response.Response;

import java.util.List;

import retrofit2.http.GET;

public interface ReceiverGradeApi {

    /**
     * 获取通知接收对象列表
     */
    @GET("middle_school/mobile/notice/pub/receiverList")
    Observable<Response<List<RoleTypeBean>>> getReceiverList();

    /**
     * 获取年级
     */
    @GET ("middle_school/manager/grade/gradelist")
    Observable<Response<List<GradeBean>>> getGradeList();
}
