package com.xc.teacher.personal.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.network.response.Response;

public interface ParentCodeView extends ErrorHandler {
    /**
     * The result comes as a String inside the full Response wrapper.
     */
    void onSignatureSubmitted(Response<String> response);
}
