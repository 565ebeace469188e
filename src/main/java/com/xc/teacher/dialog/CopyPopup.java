/*
 * Shows a small popup with a copy action centred just above a given view, and tints that view grey
 * while the popup is open. Creating the object shows the popup at once, because the constructor
 * calls showAt. The window on screen is the inner popupWindow field, not this instance. Tapping
 * the copy action puts the trimmed text on the clipboard, closes the popup and clears the tint.
 * Any other dismissal, such as an outside tap, also clears the tint through the dismiss listener.
 */
package com.xc.teacher.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xc.teacher.R;

/**
 * 复制弹出窗口
 */

public class CopyPopup extends PopupWindow {

    private Activity activity;
    private PopupWindow popupWindow;
    private View contentView;
    private Resources resources;

    public CopyPopup(Activity context, View view, String content) {
        super(context);
        activity = context;
        resources = this.activity.getResources();
        // resources must be assigned before this call, because showAt reads it to tint the anchor
        // view.
        showAt(context, view, content);
    }

    private void showAt(final Activity context, final View view, final String content) {
        contentView = LayoutInflater.from(context).inflate(R.layout.copy_pop_layout, null);
        TextView copyTV = (TextView) contentView.findViewById(R.id.tv_copy);
        //设置背景
        view.setBackgroundColor(resources.getColor(R.color.rgbe0e0e0));
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置焦点
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches dismiss the popup; older platform
        // versions ignore setOutsideTouchable without one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示 popup
        //先获取contentView的尺寸，便于设置显示位置
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int[] viewScreenLocation = new int[2];
        view.getLocationOnScreen(viewScreenLocation);
        // Centres the popup horizontally over the view and puts its bottom edge on the view's top.
        // Example: view at x=100, width 200, popup width 80 gives x = 100 + 100 - 40 = 160.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, viewScreenLocation[0] + view.getWidth() / 2 - popupWidth / 2,
                viewScreenLocation[1] - popupHeight);
        copyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(content, context);
                // Clears the tint directly as well as through the dismiss listener, so both paths
                // leave the view transparent.
                dismissPopup(view);
            }
        });

        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /**
     * 复制到剪贴板
     * @param content 内容
     */
    @SuppressWarnings("deprecation")
    private void copyToClipboard(String content, Context context) {
        ClipboardManager clipboardManager = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing whitespace is dropped before copying. The text-only
        // ClipboardManager is deprecated, which is why the warning is suppressed.
        clipboardManager.setText(content.trim());
    }

    private void dismissPopup(View view) {
        popupWindow.dismiss();
        view.setBackgroundColor(Color.TRANSPARENT);
    }
}
