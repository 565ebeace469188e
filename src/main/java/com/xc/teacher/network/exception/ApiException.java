/*
 * Wraps a failed API call as a checked exception whose message is passed up to Exception.
 */
package com.xc.teacher.network.exception;

/**
 * description 接口异常，code 见 ExceptionHandler（1000 服务器错误、1001 解析错误、1002 网络错误）
 */
public class ApiException extends Exception {
    public ApiException(String code, String message) {
        super(message);
    }
}
