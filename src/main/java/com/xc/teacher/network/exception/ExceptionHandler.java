/*
 * Maps any error from an API call to an ApiException that carries one of three fixed codes and the
 * original message, so subscribers handle one exception type.
 */
package com.xc.teacher.network.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * description 异常处理
 */
public class ExceptionHandler {

    /**
     * 服务器错误
     */
    private static final String UNKNOWN = "1000";
    /**
     * 解析错误
     */
    private static final String PARSE_ERROR = "1001";
    /**
     * 网络错误
     */
    private static final String NETWORK_ERROR = "1002";

    public static ApiException handleException(Throwable e) {
        // Parse failures map to the parse code; refused connections, unknown hosts and timeouts to
        // the network code; anything else, HTTP status errors included, to the unknown code.
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            return new ApiException(PARSE_ERROR, e.getMessage());
        } else if (e instanceof ConnectException) {
            return new ApiException(NETWORK_ERROR, e.getMessage());
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            return new ApiException(NETWORK_ERROR, e.getMessage());
        } else {
            return new ApiException(UNKNOWN, e.getMessage());
        }
    }
}
