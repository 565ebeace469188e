/*
 * Adds no behavior to ListView; its three constructors mirror the platform ones, so it can be
 * built in code or inflated from layout XML with or without a style.
 */
package com.xc.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 弹窗中的列表（ManagerPopup 使用）
 */
public class PopuListView extends ListView {

    public PopuListView(Context context) {
        super(context);
    }

    public PopuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
