/*
 * Base activity that owns a loading dialog, runtime-permission requests, toast-based error
 * reporting and a login check. There are two permission paths. requestPermissionsWithCallback
 * remembers one request code and PermissionTip and answers them in onRequestPermissionsResult.
 * requestCameraStorage and requestFileStoragePermission instead hand the request to
 * PermissionHelper and end in onPermissionsGranted or finish. Each error and message method ends
 * in hideLoading, so reporting anything also dismisses the dialog.
 */
package com.xc.teacher.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.xc.teacher.R;
import com.xc.teacher.dialog.LoadingDialog;
import com.xc.teacher.permission.AbstractPermissionTip;
import com.xc.teacher.permission.PermissionCallback;
import com.xc.teacher.permission.PermissionHelper;
import com.xc.teacher.permission.PermissionTip;
import com.xc.teacher.utils.DisplayUtils;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.utils.ToastUtils;

public abstract class BaseLoadActivity  extends FragmentActivity implements ErrorHandler {
    /**
     * Created in onCreate, so it is null before that; showLoading and hideLoading check for null,
     * isLoadingShowing does not.
     */
    public LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy avoids leaving a showing dialog attached to a window
        // that is going away.
        hideLoading();
        super.onDestroy();
    }

    public void requestStoragePermission(AbstractPermissionTip callback) {
        // Uses request code 7, which becomes the stored code matched in
        // onRequestPermissionsResult.
        requestPermissionsWithCallback("\u83b7\u53d6\u5b58\u50a8\u6743\u9650\u9700\u8981\u60a8\u7684\u5141\u8bb8",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                7, callback);
    }

    public void requestCameraPermission(AbstractPermissionTip callback) {
        // Same flow with request code 3 and the camera permission added.
        requestPermissionsWithCallback("\u62cd\u7167\u9700\u8981\u60a8\u7684\u5141\u8bb8",
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                3, callback);
    }

    /**
     * Only one request is tracked: a new call overwrites both fields, so a result for an earlier
     * code is then dropped by the mismatch check.
     */
    private int requestCode;
    private PermissionTip permissionCallback;

    /**
     * 申请权限并带有回调
     *
     * @param msg         申请权限的提示信息
     * @param permissions 要申请的权限组
     * @param requestCode 申请权限的code
     * @param callback    申请权限的回调
     */
    protected void requestPermissionsWithCallback(String msg, String[] permissions, int requestCode,
                                                  PermissionTip callback) {
        // Null or empty permissions return without touching the stored code or callback, and no
        // callback fires.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        this.requestCode = requestCode;
        this.permissionCallback = callback;
        //判读当前安卓版本，低于6.0版本，不需要请求权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // onCancel fires at once here, the same callback a granted result produces.
            if (permissionCallback != null) {
                this.permissionCallback.onCancel();
            }
            return;
        }
        //检查传入的权限组里面是否有未获得的权限
        //如果有权限未授权，则申请权限，否，则直接返回取消回调
        if (hasUngrantedPermission(permissions)) {
            // Reached only when at least one permission is missing; when all are already held,
            // onCancel fires without any system dialog.
            doRequestPermissions(msg, permissions, requestCode);
        } else {
            if (permissionCallback != null) {
                this.permissionCallback.onCancel();
            }
        }
    }

    /**
     * 触发请求权限操作
     *
     * @param msg         申请权限的提示信息
     * @param permissions 要申请的权限组
     * @param requestCode 申请权限的code
     */
    private void doRequestPermissions(String msg, String[] permissions, int requestCode) {
        //判断应用之前是否发起过对该权限的申请，两种情况都直接发起申请
        if (shouldShowRationale(permissions)) {
            // Both branches end in the same ActivityCompat.requestPermissions call.
            requestPermissionsDirectly(msg, permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(BaseLoadActivity.this, permissions, requestCode);
        }
    }

    /**
     * 触发申请指定的权限组
     *
     * @param msg         申请权限的提示信息
     * @param permissions 要申请的权限组
     * @param requestCode 申请权限的code
     */
    private void requestPermissionsDirectly(String msg, final String[] permissions, final int requestCode) {
        ActivityCompat.requestPermissions(BaseLoadActivity.this, permissions, requestCode);
    }

    /**
     * 检查该次申请的权限中，是否有是否应用之前已经发起过请求
     *
     * @param permissions 要申请的权限组
     * @return 是否有应用之前发起过权限请求的权限
     */
    private boolean shouldShowRationale(String[] permissions) {

        // Returns true at the first permission for which the system advises a rationale, meaning
        // it was denied before without never-ask-again.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(BaseLoadActivity.this, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否含有未被授权的权限
     *
     * @param permissions 要申请的权限组
     * @return 是否含有未被授权的权限
     */
    private boolean hasUngrantedPermission(String[] permissions) {
        // Stops at the first permission not granted; with CAMERA granted but
        // WRITE_EXTERNAL_STORAGE not, it returns true on the second entry.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(BaseLoadActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other codes, including codes from requests overwritten by a later call, are
        // ignored.
        if (requestCode != this.requestCode) {
            return;
        }
        //若用户同意授权，回调permissionCallback的onCancel
        //否则回调permissionCallback的showTip
        if (allGranted(grantResults)) {
            if (permissionCallback != null) {
                permissionCallback.onCancel();
            }
        } else {
            if (permissionCallback != null) {
                permissionCallback.showTip();
            }
        }
    }

    private boolean allGranted(int[] grantResults) {
        // The same rule as PermissionActivity's: an interrupted request delivers no results, which is no grant
        return PermissionHelper.allGranted(grantResults);
    }

    /**
     * Passes close=true, so a denial or an unavailable camera finishes this activity.
     */
    public void checkCameraPermission(final Context context) {
        requestCameraStorage(context, true);
    }

    public void requestCameraStorage(final Context context, final boolean close) {
        PermissionHelper.requestPermissions(this, R.string.camera_storage, PermissionHelper.CAMERA_STORAGE, new PermissionCallback() {
            @Override
            public void onGranted(String[] permission) {
                // A grant alone is not enough: if DisplayUtils reports no usable camera, the user
                // gets a toast and onPermissionsGranted is not called.
                if (!DisplayUtils.isCameraAvailable()) {
                    ToastUtils.showToast(R.string.open_camera_permission_remind);
                    if (close) {
                        finish();
                    }
                } else {
                    onPermissionsGranted();
                }
            }

            @Override
            public void onDenied(String[] permission) {
                if (close) {
                    finish();
                }
            }
        });
    }

    public void requestFileStoragePermission(final Context context, final boolean close) {
        // No camera check here; a grant goes straight to onPermissionsGranted.
        PermissionHelper.requestPermissions(this, R.string.file_storage, PermissionHelper.FILE_STORAGE, new PermissionCallback() {
            @Override
            public void onGranted(String[] permission) {
                onPermissionsGranted();
            }

            @Override
            public void onDenied(String[] permission) {
                if (close) {
                    finish();
                }
            }
        });
    }

    /**
     * Empty hook for subclasses, reached only through the two PermissionHelper paths, not through
     * requestPermissionsWithCallback.
     */
    public void onPermissionsGranted() {
    }
    @Override
    public void onBackPressed() {
        // Finishes without calling super, so back never pops a fragment back stack first.
        finish();
    }

    /**
     * 进度动画是否正在显示
     *
     */
    public boolean isLoadingShowing(){
       // No null check, so this is valid only after onCreate has created the dialog.
       return loadingDialog.isShowing();
    }
    public void showLoading() {
        if (loadingDialog != null) {
            // The text is reset on every show, so text set earlier through setLoadingText does not
            // carry over.
            loadingDialog.setLoadingText("");
            loadingDialog.show();
        }
    }

    /***
     * 关闭进度条
     *
     * */
    public void hideLoading() {
        // Dismisses only a showing dialog, so it can be called repeatedly, as the error methods
        // and onDestroy do.
        if (loadingDialog != null && loadingDialog.isShowing()) {
           loadingDialog.dismiss();
        }

    }
    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public static void hideKeyboard(FragmentActivity activity) {
        // peekDecorView returns null if the window has no decor yet, and the token is null when
        // the view is not attached; either case skips the call.
        View view = activity.getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 跳转
     */
    @Override
    public void startActivity(Intent intent) {
        // Every plain startActivity goes through here with no custom transition.
        this.startActivityWithAnim(intent, false);
    }

    public void startActivityWithAnim(Intent intent, boolean animEnabled) {
        // Calls super directly, since this.startActivity would loop back into the override above.
        super.startActivity(intent);
        if (animEnabled) {
            // overridePendingTransition must follow the start call to apply to this transition.
            this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
    /**
     * 错误的处理
     */
    @Override
    public void handleError(String errcode, String msg) {
        hideLoading();
        // A null or empty errcode shows nothing, even when msg has text; the loading dialog is
        // still hidden.
        if (!TextUtils.isEmpty(errcode)) {
            switch (errcode) {
                // 这两个错误码不弹出提示
                case "90004":
                case "90007":
                    break;
                // Any other code toasts msg through showMessage.
                default:
                    showMessage(msg);
            }
        }
    }
    public void showError(int errcode, String msg) {
        hideLoading();
        // Falls back to the net_error string when msg is empty; errcode does not affect the text.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        } else {
            ToastUtils.showToast(R.string.net_error);
        }
    }
    @Override
    public void showMessage(String msg) {
        hideLoading();
        // Empty text shows no toast but the loading dialog is still hidden.
        if(!TextUtils.isEmpty(msg)){
            ToastUtils.showToast(msg);
        }
    }
    @Override
    public void showMessageRes(int res) {
        this.showMessage(this.getResources().getString(res));
    }
    @Override
    public void getNetFail() {
        // Toasts net_error through showMessageRes and showMessage.
        this.showMessageRes(R.string.net_error);
    }
    /**
     * 判断是否登录
     *
     * @return
     */
    public boolean hasLoginInfo() {
        // A missing key reads as the default and counts as absent; both token and user id must be
        // non-empty for a true result.
        String token = PrefsUtils.getStringOrDefault(PrefsUtils.tokenKey, "");
        String uid = PrefsUtils.getStringOrDefault(PrefsUtils.userIdKey, "");
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid);
    }
}
