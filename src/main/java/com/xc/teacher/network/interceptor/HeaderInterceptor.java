/*
 * Stamps every outgoing request with the device id, app version and stored token, once as headers
 * and again as query parameters, and fills in user, role and school parameters the caller left
 * out. Token and user id are read from preferences on each call and teacher and school ids from
 * the cached UserInfoBean, so a login updating those stores affects only later requests.
 */
package com.xc.teacher.network.interceptor;

import android.text.TextUtils;

import com.xc.teacher.application.XCAppliaction;
import com.xc.teacher.login.bean.UserInfoBean;
import com.xc.teacher.utils.AppVersionUtils;
import com.xc.teacher.utils.PrefsUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Headers go on first and the query step builds on that request, so if the query step
        // fails the headers still reach the server.
        request = addHeaders(request);
        request = addQueryParams(request);
        return chain.proceed(request);
    }

    private Request addHeaders(Request request) {
        Request.Builder builder = request.newBuilder()
                .header("deviceId", XCAppliaction.deviceId)
                .header("versionType", "android")
                .header("version", AppVersionUtils.getVersion(XCAppliaction.instance));
        String token = PrefsUtils.getStringOrDefault(PrefsUtils.tokenKey, "");
        builder.header("token", token);
        // header replaces any same-named value the caller set; an empty stored token is still
        // sent, as an empty header.
        return builder.method(request.method(), request.body()).build();
    }

    private Request addQueryParams(Request request) {
        UserInfoBean userInfoBean = UserInfoBean.getInstance();
        String token = PrefsUtils.getStringOrDefault(PrefsUtils.tokenKey, "");
        String userId = PrefsUtils.getStringOrDefault(PrefsUtils.userIdKey, "");
        try {
            HttpUrl.Builder httpBuilder = request.url().newBuilder();
            // Caller values win: each default is added only when the parameter is absent or empty,
            // e.g. a URL carrying userId=7 keeps 7 and gets no second userId.
            if (TextUtils.isEmpty(request.url().queryParameter("userId"))) {
                httpBuilder.addQueryParameter("userId", userId);
            }
            if (TextUtils.isEmpty(request.url().queryParameter("roleType"))) {
                httpBuilder.addQueryParameter("roleType", "teacher");
            }
            if (TextUtils.isEmpty(request.url().queryParameter("schoolId"))) {
                httpBuilder.addQueryParameter("schoolId", userInfoBean.getTeacher().getSchoolId());
            }
            // These are appended unconditionally, so a URL that already has one of these names
            // ends up with it twice.
            httpBuilder.addQueryParameter("token", token)
                    .addQueryParameter("deviceId", XCAppliaction.deviceId)
                    .addQueryParameter("teacherId", userInfoBean.getTeacher().getId())
                    .addQueryParameter("versionType", "teacher")
                    .addQueryParameter("appType", "android")
                    .addQueryParameter("version", AppVersionUtils.getVersion(XCAppliaction.instance));
            Request.Builder builder = request.newBuilder()
                    .method(request.method(), request.body())
                    .url(httpBuilder.build());

            request = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }
}
