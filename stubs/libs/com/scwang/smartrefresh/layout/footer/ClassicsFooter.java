// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written from the app's callers.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** 经典加载底部: empty, as no screen builds a layout that would show it. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    /** Label after a load finishes; shown by the layout, which the app never builds. */
    public static String REFRESH_FOOTER_FINISH;

    public ClassicsFooter(Context context) {
        super(context);
    }

    /** 设置图标大小 (dp); there is no icon to size. */
    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }
}
