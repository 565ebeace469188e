/*
 * Template for custom dialogs. createDialog builds a Dialog in the custom style, fills it with the
 * subclass layout, and sets window attributes for full width and wrap-content height. It then lets
 * the subclass bind views and finish setup. Subclasses choose the layout, gravity, dim level and
 * outside-touch rule through the abstract getters, and each getter is read once per createDialog
 * call.
 */
package com.xc.teacher.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.xc.teacher.R;

public abstract class CustomDialogBuilder {

    protected Context context;

    public CustomDialogBuilder(Context context) {
        this.context = context;
    }

    public Dialog createDialog() {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Dialog dlg = new Dialog(context, R.style.custom_dialog);
        View layout = inflater.inflate(getLayoutId(), null);
        dlg.addContentView(layout, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        // setContentView replaces the content added just above, so the layout ends up as the
        // dialog's only content view.
        dlg.setContentView(layout);
        dlg.setCanceledOnTouchOutside(isCancelOnTouchOutside());
        Window window = dlg.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(getGravity()); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.appearStyle);
        // Zeroes the decor padding so the MATCH_PARENT width set below reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams param = window.getAttributes();
        param.dimAmount = getDimAmount();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(param);
        // bindView runs after the window is configured and before onDialogCreated, so that hook
        // sees views that are already bound.
        bindView(layout);
        onDialogCreated(dlg);
        return dlg;
    }

    protected abstract void onDialogCreated(Dialog dlg);

    protected abstract void bindView(View view);

    protected abstract int getLayoutId();

    protected abstract int getGravity();

    protected abstract float getDimAmount();

    protected abstract boolean isCancelOnTouchOutside();

}
