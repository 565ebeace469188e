/*
 * Single-method contract carrying a JavaScript event code and string payload.
 */
package com.xc.teacher.web;

/**
 * JS call Android 事件回调
 */

public interface WebCallback {

    void onEvent(int eventCode, String data);
}
