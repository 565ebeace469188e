/*
 * Provides a shared popup base that inflates one layout resource, installs it as the window
 * content, and fills the whole screen. Subclasses find their views in contentView and use context
 * to show themselves.
 */
package com.xc.teacher.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * <p/>
 * 基类
 */
public class BasePopupWindow extends PopupWindow {

    /**
     * popu window 显示延迟时间
     */
    protected long dismissDelay = 600;

    public View contentView;
    public Context context;

    public BasePopupWindow(Context context, int resource) {
        super(context);

        this.context = context;
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resource, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // A transparent background lets the activity show through wherever the full-screen layout
        // draws nothing.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
