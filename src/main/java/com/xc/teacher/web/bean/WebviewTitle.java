/*
 * Read-only holder for a page's Actionbar title name and a back value; the class has no setters.
 */
package com.xc.teacher.web.bean;

/**
 * web Title属性配置
 */

public class WebviewTitle {

    /**
     * 显示的 Actionbar标题
     */
    private String name;
    private String back;

    public String getBack() {
        return back;
    }

    public String getName() {
        return name;
    }
}
