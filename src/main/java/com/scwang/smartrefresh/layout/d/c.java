package com.scwang.smartrefresh.layout.d;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.c.a_2;

public class c {

    /**
     * Only a CoordinatorLayout content view is handled. Any other view leaves both arguments
     * untouched. Anything thrown while binding is swallowed, so the caller never sees it.
     */
    public static void a(View contentView, i refreshLayout, final a_2 listener) {
        // 处理 CoordinatorLayout 中的滚动偏移
        try {
            if (contentView instanceof CoordinatorLayout) {
                refreshLayout.a().c(false);
                a((ViewGroup) contentView, listener);
            }
        } catch (Throwable ignored)  {
        }

    }

    /**
     * 绑定 内容View 中的 AppBarLayout
     */
    private static void a(ViewGroup viewGroup, final a_2 listener) {
        //遍历 CoordinatorLayout 中的所有子View
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // The first flag is true when the bar is fully expanded (offset 0). The
                        // second is true when it is fully collapsed: a range of 200 with an offset
                        // of -200 sums to 0.
                        listener.a(verticalOffset >= 0, verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
                    }
                });
            }
        }

    }

}
