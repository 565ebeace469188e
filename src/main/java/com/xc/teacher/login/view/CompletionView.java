package com.xc.teacher.login.view;

import com.xc.teacher.base.ErrorHandler;

public interface CompletionView extends ErrorHandler {

    void onComplete();

}
