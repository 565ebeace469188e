/*
 * Callbacks a screen implements to report request errors, message toasts and network failure.
 */
package com.xc.teacher.base;

/**
 * 错误页面处理
 */

public interface ErrorHandler {

    void handleError(String errorCode, String message);

    void showMessage(String message);

    void showMessageRes(int resId);

    void getNetFail();
}
