/*
 * Serialises a request object to UTF-8 JSON in memory and wraps the bytes as a RequestBody with a
 * JSON media type.
 */
package com.xc.teacher.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter {

  private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset charset = Charset.forName("UTF-8");
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  @Override
  public Object convert(Object value) throws IOException {
    // The cast to T is unchecked because the class implements the raw Converter type.
    return toRequestBody((T) value);
  }

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  public RequestBody toRequestBody(T value) throws IOException {
    Buffer buffer = new Buffer();
    OutputStreamWriter out = new OutputStreamWriter(buffer.outputStream(), charset);

    JsonWriter jsonWriter = gson.newJsonWriter(out);
    adapter.write(jsonWriter, value);
    // Closing the writer flushes the OutputStreamWriter into the buffer; reading the buffer before
    // this could give missing or partial JSON.
    jsonWriter.close();

    return RequestBody.create(mediaType, buffer.readByteString());

  }
}
