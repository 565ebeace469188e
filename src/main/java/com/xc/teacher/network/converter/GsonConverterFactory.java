/*
 * Plugs Gson into Retrofit: for each declared request or response type it fetches Gson's
 * TypeAdapter for that type and wraps it in the converter that does the streaming. One Gson
 * instance, fixed at creation, is shared by every converter the factory hands out, so any Gson
 * customisation must be passed to create(Gson).
 */
package com.xc.teacher.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter由Factory管理并最终交给Retrofit使用，所以自定义的Converter需要在其Factory中进行创建
 */
public final class GsonConverterFactory extends Converter.Factory {

  /**
   * 构建一个Gson Factory并使用一个新的Gson实例对与定制
   */
  public static GsonConverterFactory create() {
    return create(new Gson());
  }

  /**
   * 构建一个Gson Factory并使用一个指定的Gson实例对象进行定制
   */
  public static GsonConverterFactory create(Gson gson) {
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }

  private final Gson gson;

  private GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  /**
   * 用于解析服务器返回数据类型，也就是将服务器返回的responsebody转换为某个类的对象以便使用
   */
  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    // Never returns null, so Retrofit, which uses the first factory that answers, will not consult
    // any converter factory added after this one.
    TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }

  /**
   * 用于转化请求参数对象，也就是将注解定义的对象转换为服务器请求所需要的请求参数
   */
  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }
}
