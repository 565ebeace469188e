// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written from the app's callers.
package com.scwang.smartrefresh.layout.api;

/** 刷新布局核心，交给 Header/Footer 与工具类使用 */
public interface RefreshKernel {
    /**
     * The library's kernel declares many more methods.
     */
    RefreshLayout getRefreshLayout();
}
