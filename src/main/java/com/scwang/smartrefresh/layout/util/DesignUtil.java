/*
 * Connects a refresh layout to a CoordinatorLayout content view. When the content is a
 * CoordinatorLayout, nested scrolling on the refresh layout is turned off, and each direct
 * AppBarLayout child gets an offset listener that reports expanded and collapsed flags to a
 * CoordinatorLayoutListener. checkCoordinatorLayout is the entry point, and bindAppBarLayout walks
 * the children and attaches the listeners.
 */
package com.scwang.smartrefresh.layout.util;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;

public class DesignUtil {

    /**
     * Only a CoordinatorLayout content view is handled. Any other view leaves both arguments
     * untouched. Anything thrown while binding is swallowed, so the caller never sees it.
     */
    public static void checkCoordinatorLayout(View contentView, RefreshKernel kernel, final CoordinatorLayoutListener listener) {
        // 处理 CoordinatorLayout 中的滚动偏移
        try {
            if (contentView instanceof CoordinatorLayout) {
                // This runs before binding, so nested scrolling stays off even if binding then
                // throws and the throw is swallowed.
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                bindAppBarLayout((ViewGroup) contentView, listener);
            }
        } catch (Throwable ignored)  {
        }

    }

    /**
     * 绑定 内容View 中的 AppBarLayout
     */
    private static void bindAppBarLayout(ViewGroup viewGroup, final CoordinatorLayoutListener listener) {
        //遍历 CoordinatorLayout 中的所有子View
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            // Only direct children are scanned, from last to first, so an AppBarLayout nested
            // deeper is not found. Each call adds a new listener, so binding the same view twice
            // reports every offset change twice.
            View child = viewGroup.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // The first flag is true when the bar is fully expanded (offset 0). The
                        // second is true when it is fully collapsed: a range of 200 with an offset
                        // of -200 sums to 0.
                        listener.onCoordinatorUpdate(verticalOffset >= 0, verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
                    }
                });
            }
        }

    }

}
