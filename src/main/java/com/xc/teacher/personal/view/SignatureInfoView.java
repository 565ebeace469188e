/*
 * Declares the view callback that receives loaded signature details inside the full Response,
 * alongside the inherited ErrorHandler callbacks.
 */
package com.xc.teacher.personal.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.personal.bean.SignatureInfoBean;

/**
 * 描述：
 * <p>签名详情</p>
 */

public interface SignatureInfoView extends ErrorHandler {
    void onSignatureInfoLoaded(Response<SignatureInfoBean> responese);
}
