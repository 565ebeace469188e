/*
 * Callback told when a download has finished, plus ErrorHandler's methods.
 */
package com.xc.teacher.view;

import com.xc.teacher.base.ErrorHandler;

public interface DownloadView extends ErrorHandler {
    void onDownloadFinished();
}
