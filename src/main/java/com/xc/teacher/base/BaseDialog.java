/*
 * Base class for the app's dialogs. It applies a shared style, and when content is set from a
 * layout resource it makes the dialog cancel on an outside touch and stretches the window to the
 * full screen with no dimming.
 */
package com.xc.teacher.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.xc.teacher.R;
import com.xc.teacher.utils.DisplayUtils;

public class BaseDialog extends Dialog {

    /**
     * Kept for subclasses and used to read the screen size when sizing the window.
     */
    protected Context context;

    /**
     * Holds the window attributes from the latest setContentView(int) call.
     */
    private WindowManager.LayoutParams layoutParams;

    public BaseDialog(Context context) {
        super(context, R.style.normal_remind_dialog);
        this.context = context;
    }

    /**
     * Window sizing happens only in this overload, so layouts set through the View overloads keep
     * the default size.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        setCanceledOnTouchOutside(true);

        // The changed attributes take effect only when they are passed back through setAttributes
        // below.
        layoutParams = getWindow().getAttributes();
        //设置宽度
        layoutParams.gravity = Gravity.CENTER;
        // Nothing behind is dimmed, while the window spans the full screen height and width.
        layoutParams.dimAmount = 0f;
        layoutParams.height = DisplayUtils.getScreenHeight(context);
        layoutParams.width = DisplayUtils.getScreenWidth(context);
        getWindow().setAttributes(layoutParams);

    }

}
