package com.xc.teacher.personal.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.bean.EmptyBean;
import com.xc.teacher.network.response.Response;

/**
 * 描述：
 * <p>提交签名</p>
 */

public interface SignatureSubmitView extends ErrorHandler{
    /**
     * Success and failure share one Response type, so both can read code and message.
     */
    void onSubmitSucceeded(Response<EmptyBean> emptyBeanResponse);

    void onSubmitFailed(Response<EmptyBean> emptyBeanResponse);
}
