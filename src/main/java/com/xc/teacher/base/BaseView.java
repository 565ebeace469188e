/*
 * LinearLayout base for custom widgets that inflate their own layout and report errors the same
 * way the fragments do. Each constructor runs init, which inflates the subclass layout into this
 * view, binds it with ButterKnife, and creates a loading dialog. After layout, init also stretches
 * the view to the screen width. Error callbacks close the dialog first and then show a toast.
 */
package com.xc.teacher.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.xc.teacher.R;
import com.xc.teacher.dialog.LoadingDialog;
import com.xc.teacher.utils.DisplayUtils;
import com.xc.teacher.utils.ToastUtils;

/**
 * 自定义控件基类
 */

public abstract class BaseView extends LinearLayout implements View.OnClickListener, ErrorHandler {

    protected View contentView;

    public LoadingDialog loadingDialog;

    protected Context context;

    public BaseView(Context context) {
        super(context);
        init(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        this.context = context;
        // getContentView is called during construction, before subclass fields are initialised, so
        // it must return a constant id. When a root is given, inflate attaches the layout and
        // returns that root, so contentView is this view itself.
        contentView = LayoutInflater.from(context).inflate(getContentView(), this);
        ButterKnife.bind(this, contentView);
        // Posted so it runs after construction, once the view may have layout params from its
        // parent; an immediate call could find them null.
        contentView.post(this::adjustWidth);
        loadingDialog = new LoadingDialog(this.context);
    }

    protected abstract int getContentView();

    private void adjustWidth() {
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // If the view has no layout params yet, its width is left unchanged.
        if (lp == null) {
            return;
        }

        lp.width = DisplayUtils.getScreenWidth(context);
        contentView.setLayoutParams(lp);
    }

    /**
     * 取消进度条
     */
    public void dismissLoading() {
        // Unlike the fragment's hideLoading, this dismisses without first checking isShowing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void handleError(String errorCode, String message) {
        dismissLoading();
        // A null or empty code shows no toast, even when a message is present.
        if (!TextUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                // 这些错误码不弹出提示
                case "90004":
                case "90007":
                    break;
                default:
                    showMessage(message);
                    break;
            }
        }

    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void showMessageRes(int message) {
        showMessage(getResources().getString(message));
    }

    @Override
    public void getNetFail() {
        dismissLoading();
        // Passes the string resource id straight to the toast helper instead of resolving the text
        // first.
        ToastUtils.showToast(R.string.net_error);
    }

}
