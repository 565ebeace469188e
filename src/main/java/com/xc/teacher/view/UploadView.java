/*
 * Callbacks for the sorted list of upload results and for the end of compression, plus
 * ErrorHandler's methods.
 */
package com.xc.teacher.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.bean.UpLoadFileBean;

import java.util.List;

public interface UploadView extends ErrorHandler {
    void showUploadResult(List<UpLoadFileBean> uploadFileBeans, boolean success);
    void showUploadFinished(boolean isCompressFinished);
}
