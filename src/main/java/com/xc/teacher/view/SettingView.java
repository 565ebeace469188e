/*
 * Callback that receives the whole settings Response, code and message included, plus
 * ErrorHandler's methods.
 */
package com.xc.teacher.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.bean.SettingInfoBean;
import com.xc.teacher.network.response.Response;

public interface SettingView extends ErrorHandler {
    void showSettingInfo(Response<SettingInfoBean> response);
}
