/*
 * Turns a response body into an object of the declared type by streaming it through a Gson
 * TypeAdapter, closing the body even when parsing throws.
 */
package com.xc.teacher.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter {
  private final Gson gson;
  private final TypeAdapter<T> adapter;
  private final Charset charset = Charset.forName("UTF-8");

  @Override
  public Object convert(Object value) throws IOException {
    return fromResponseBody((ResponseBody) value);
  }

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  public T fromResponseBody(ResponseBody value) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(value.charStream());
    // Lenient mode lets the reader accept JSON that strict parsing rejects, such as unquoted names
    // or single-quoted strings.
    jsonReader.setLenient(true);
    try {
      return adapter.read(jsonReader);
    } finally {
      value.close();
    }
  }
}
