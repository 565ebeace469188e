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
     * Both callbacks get the full Response, so each can read code and message.
     */
    void onPasswordSet(Response<EmptyBean> emptyBeanResponse);

    void onPasswordChecked(Response<EmptyBean> emptyBeanResponse);
}
