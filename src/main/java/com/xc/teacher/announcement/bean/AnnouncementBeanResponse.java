/*
 * Wraps one page of the announcement list; getDataList returns the list as parsed, or null when
 * nothing set it.
 */
package com.xc.teacher.announcement.bean;

import java.util.List;

/**
 * 通知列表接口的分页数据。
 */
public class AnnouncementBeanResponse {

    private List<AnnouncementBean> dataList;

    public List<AnnouncementBean> getDataList() {
        return dataList;
    }
}
