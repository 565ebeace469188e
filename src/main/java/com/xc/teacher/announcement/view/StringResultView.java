/*
 * Delivers a single string result, while errors go through ErrorHandler.
 */
package com.xc.teacher.announcement.view;

import com.xc.teacher.base.ErrorHandler;

public interface StringResultView extends ErrorHandler {
    void onMessage(String result);
}
