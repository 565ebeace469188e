// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written from the app's callers.
package com.scwang.smartrefresh.layout.api;

/** 刷新布局 */
public interface RefreshLayout {
    /** 是否启用嵌套滚动 */
    RefreshLayout setEnableNestedScroll(boolean enabled);
}
