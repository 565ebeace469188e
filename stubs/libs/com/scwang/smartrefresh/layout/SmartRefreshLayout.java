// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written from the app's callers.
package com.scwang.smartrefresh.layout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

/**
 * Only the app-wide default header/footer creators; no screen's code builds the layout view itself,
 * so the creators are accepted and not kept.
 */
public class SmartRefreshLayout {

    /** 设置默认 Header 构建器 */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
    }

    /** 设置默认 Footer 构建器 */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
    }
}
