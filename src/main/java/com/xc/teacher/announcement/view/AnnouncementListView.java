package com.xc.teacher.announcement.view;

import com.xc.teacher.announcement.bean.AnnouncementBeanResponse;
import com.xc.teacher.base.ErrorHandler;

/**
 * Delete and list results arrive through separate callbacks; failures go through ErrorHandler.
 */
public interface AnnouncementListView extends ErrorHandler {
    void onNoticeDeleted(int position);
    void onListLoaded(AnnouncementBeanResponse response);
}
