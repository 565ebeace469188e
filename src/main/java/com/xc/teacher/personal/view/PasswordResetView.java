package com.xc.teacher.personal.view;

import com.xc.teacher.base.ErrorHandler;

public interface PasswordResetView extends ErrorHandler {
    /**
     * Signals completion only; nothing about the update is passed back.
     */
    void onHeadPhotoUpdated();
}
