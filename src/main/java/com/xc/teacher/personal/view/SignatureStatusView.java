/*
 * Declares the view callback that receives signature review status inside the full Response,
 * alongside the inherited ErrorHandler callbacks.
 */
package com.xc.teacher.personal.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.personal.bean.SignatureStatusBean;

/**
 * 描述：
 * <p>签名审核详情</p>
 */

public interface SignatureStatusView extends ErrorHandler {
    void onSignatureStatusLoaded(Response<SignatureStatusBean> response);
}
