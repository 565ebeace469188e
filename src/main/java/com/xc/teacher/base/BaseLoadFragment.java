/*
 * Fragment base that owns a loading dialog and turns request errors into toasts. Once the activity
 * is created it builds the dialog, then calls loadData, which subclasses override, or calls
 * reload(true) when there is no connection. Every error callback hides the dialog before showing
 * anything. A tap on the reload container checks the network again, then either retries loadData
 * or repeats the network-failure toast. The dialog is also hidden when the view is destroyed.
 */
package com.xc.teacher.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.xc.teacher.R;
import com.xc.teacher.application.XCAppliaction;
import com.xc.teacher.dialog.LoadingDialog;
import com.xc.teacher.utils.NetworkUtils;
import com.xc.teacher.utils.ToastUtils;

/**
 * Fragment 封装
 */

public abstract class BaseLoadFragment extends BaseFragment implements ErrorHandler {

    // 对话框
    public LoadingDialog loadingDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here because getActivity() returns null until the fragment is attached. The show
        // and hide helpers check for null, so calls made before this point do nothing.
        loadingDialog = new LoadingDialog(getActivity());

        // Without a connection the load is skipped and the net-error view shows instead; tapping
        // the reload container retries later.
        if (NetworkUtils.isNetworkConnected(context)) {
            loadData();
        } else {
            reload(true);
        }
    }

    /**
     * 显示加载地对话框
     */
    public void showLoading() {
        showLoadingDialog(true);
    }

    /**
     * 显示加载地对话框
     */
    public void showLoadingDialog(boolean cancelable) {
        // show() is skipped when the dialog is already visible, but the cancelable flag is still
        // applied, so a second caller can change it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        setLoadingCancelable(cancelable);
    }

    /**
     * 设置加载对话框是否可以取消
     */
    public void setLoadingCancelable(boolean cancelable) {
        if (loadingDialog != null) {
            // Both flags take the same value, so the dialog's own tap setting and the platform
            // cancel flag stay in step.
            loadingDialog.setCancelOnClick(cancelable);
            this.loadingDialog.setCancelable(cancelable);
        }
    }

    /**
     * 隐藏对话框地方法
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog's window belongs to the activity, so it goes with the view
        hideLoading();
        super.onDestroyView();
    }

    protected void loadData() {
        //do nothing
    }

    @Override
    public void handleError(String errorCode, String message) {
        hideLoading();
        // A null or empty code shows nothing, even when a message is present.
        if (!TextUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                // 这些错误码不弹出提示
                case "90004":
                case "90007":
                case "100601":
                    break;
                default:
                    // Any other code, for example "500" with message "timeout", goes to
                    // showMessage, which hides the dialog again and toasts only a non-empty
                    // message.
                    showMessage(message);
                    break;
            }
        }

    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void showMessageRes(int message) {
        // The text is resolved through the fragment's resources, which throws
        // IllegalStateException if the fragment is not attached.
        showMessage(getResources().getString(message));
    }

    @Override
    public void getNetFail() {
        hideLoading();
        // The text is read from the application's resources, so it resolves even when the fragment
        // is detached.
        showMessage(XCAppliaction.instance.getResources().getString(
                R.string.net_error));
    }

    @Override
    public void onClick(View v) {
        // The parent's click handling runs first; here only the reload container is handled.
        super.onClick(v);
        if (v.getId() == R.id.reload_container) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                getNetFail();
            } else {
                // The content view is shown again and the error view hidden before the retry
                // starts; baseContainer and netErrorView come from the parent class.
                baseContainer.setVisibility(View.VISIBLE);
                netErrorView.setVisibility(View.GONE);
                loadData();
            }
        }
    }
}
