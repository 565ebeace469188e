/*
 * Builds the HTTP stack every API call shares: one OkHttpClient that adds headers and query
 * parameters, watches replies for an expired login and logs traffic. That client is wrapped in two
 * Retrofit instances with the same base URL and Gson converter. init must run before create or any
 * use of the public retrofit field, since both stay null until then. create hands out interfaces
 * bound to the RxJava2 instance, while retrofit has no call adapter and so gives plain Call
 * objects.
 */
package com.xc.teacher.network;

import android.content.pm.ApplicationInfo;

import com.xc.teacher.application.XCAppliaction;
import com.xc.teacher.network.converter.GsonConverterFactory;
import com.xc.teacher.network.interceptor.HeaderInterceptor;
import com.xc.teacher.network.interceptor.LoginExpiryInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {
    public static Retrofit retrofit;
    private static RetrofitClient instance;

    private static Retrofit rxRetrofit;

    /**
     * 获得单例实例
     *
     * @return 单例
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init() {
        // The school server; the system property xc.baseUrl points the app at another one (tests, the start)
        String baseUrl = System.getProperty("xc.baseUrl", "https://www.api.example/");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Calls, with their passwords and tokens, go to the log in debuggable builds only
        boolean debuggable = (XCAppliaction.instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Interceptors wrap each other in the order added: the request passes HeaderInterceptor,
        // then LoginExpiryInterceptor, then the logger, so the log shows the rewritten request,
        // and the reply comes back through them in reverse; only the connect timeout is raised,
        // read and write keep OkHttp's defaults.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new LoginExpiryInterceptor())
                .addInterceptor(loggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        rxRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 创建APIService
     *
     * @param service ApiService
     * @param <T>     泛型
     * @return 实体
     */
    public static <T> T create(Class<T> service) {
        // Throws NullPointerException when init has not run yet, because rxRetrofit is still null.
        return rxRetrofit.create(service);
    }
}
