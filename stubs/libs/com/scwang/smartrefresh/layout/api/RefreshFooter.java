// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written from the app's callers.
package com.scwang.smartrefresh.layout.api;

/** 刷新底部 (marker: the app only creates and hands these out). */
public interface RefreshFooter {
}
