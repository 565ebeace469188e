package com.xc.teacher.announcement.view;

import com.xc.teacher.announcement.bean.AnnouncementBeanResponse;
import com.xc.teacher.base.ErrorHandler;

/**
 * Count and list arrive through separate callbacks; failures go through ErrorHandler.
 */
public interface AnnouncementListView extends ErrorHandler {
    void onCountLoaded(int count);
    void onListLoaded(AnnouncementBeanResponse response);
}
