/*
 * Callback that receives a loaded announcement detail, with errors handled by ErrorHandler.
 */
package com.xc.teacher.announcement.view;

import com.xc.teacher.announcement.bean.AnnouncementDetailBean;
import com.xc.teacher.base.ErrorHandler;

public interface AnnouncementDetailView extends ErrorHandler{
    void onDetailLoaded(AnnouncementDetailBean response);
}
