package com.xc.teacher.personal.view;

import com.xc.teacher.base.ErrorHandler;

public interface SignatureEditView extends ErrorHandler {

    /**
     * Carries no payload and only signals that logout finished.
     */
    void onLogoutDone();
}
