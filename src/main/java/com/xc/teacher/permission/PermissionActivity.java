/*
 * Runs one permission request for a caller and reports the outcome to a PermissionCallback fetched
 * by key from PermissionHelper. onCreate reads the request from the intent, and onResume either
 * reports success at once or asks the system. onRequestPermissionsResult then reports success,
 * reports denial, or first shows a help dialog that can open settings. Both outcomes go through
 * notifyGranted or notifyDenied, which call back and then finish the activity.
 */
package com.xc.teacher.permission;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.xc.teacher.R;
import com.xc.teacher.dialog.RemindDialog;

import java.io.Serializable;

public class PermissionActivity extends Activity {

    /**
     * Tags this activity's request; a result carrying any other code is handled as a denial.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x40;


    private String callbackKey;
    private PermissionHelper.PermissionTipInfo tipInfo;
    private boolean showTipDialog;
    private String[] permissions;
    /**
     * True when the next onResume should check and possibly request; cleared after requesting so
     * the resume that follows the system prompt does not fire a second request.
     */
    private boolean checkOnResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a permission extra there is nothing to request, so the activity closes without
        // calling back.
        if (getIntent() != null && getIntent().hasExtra("permission")) {
            checkOnResume = true;
            permissions = getIntent().getStringArrayExtra("permission");
            callbackKey = getIntent().getStringExtra("key");
            showTipDialog = getIntent().getBooleanExtra("showTip", true);
            Serializable extra = getIntent().getSerializableExtra("tip");
            // With no tip extra the help texts come from resources; a non-null extra must be a
            // PermissionTipInfo or the cast throws ClassCastException.
            if (extra == null) {
                Resources resources = getResources();
                tipInfo = new PermissionHelper.PermissionTipInfo(resources.getString(R.string.help), resources.getString(R.string.permission_help_content),
                        resources.getString(R.string.cancel), resources.getString(R.string.go_settings));
            } else {
                tipInfo = (PermissionHelper.PermissionTipInfo) extra;
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: the first resume requests and clears the flag, and the next resume only sets it
        // again. A later return, such as from the settings screen, then rechecks and either
        // reports success or requests again.
        if (checkOnResume) {
            if (PermissionHelper.hasPermissions(this, permissions)) {
                notifyGranted();
            } else {
                requestPermissions(permissions);
                checkOnResume = false;
            }
        } else {
            // 返回再回来的
            checkOnResume = true;
        }
    }


    private void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Success needs a matching code, every entry in grantResults granted, and a fresh
        // hasPermissions check on the returned names.
        if (requestCode == PERMISSION_REQUEST_CODE && PermissionHelper.allGranted(grantResults) && PermissionHelper.hasPermissions(this, permissions)) {
            notifyGranted();
        } else {
            if (showTipDialog) {
                showHelpDialog();
            } else {
                notifyDenied();
            }
        }
    }

    /**
     * Back and outside touches can't close this dialog, so the user leaves through a button:
     * cancel reports denial, while sure opens settings without finishing, leaving the recheck to
     * onResume.
     */
    private void showHelpDialog() {

        // Each text falls back to its resource when the tip's value is null or empty; for example,
        // a tip with an empty title still shows R.string.help.
        String title = TextUtils.isEmpty(tipInfo.title) ? getResources().getString(R.string.help) : tipInfo.title;
        String content = TextUtils.isEmpty(tipInfo.content) ? getResources().getString(R.string.permission_help_content) : tipInfo.content;
        String cancel = TextUtils.isEmpty(tipInfo.cancel) ? getResources().getString(R.string.cancel) : tipInfo.cancel;
        String ensure = TextUtils.isEmpty(tipInfo.ensure) ? getResources().getString(R.string.go_settings) : tipInfo.ensure;
        new RemindDialog(this, new RemindDialog.OnRemindListener() {
            @Override
            public void onRemind(View view) {
                switch (view.getId()) {
                    case R.id.cancel_btn://取消
                    {
                        notifyDenied();
                    }
                    break;
                    case R.id.sure_btn:
                    {
                        PermissionHelper.openSettings(PermissionActivity.this);
                    }
                    break;
                }
            }
        }).setTitleText(title)
                .setContent(content)
                .setCancelText(cancel)
                .setSureText(ensure)
                .setBackCancelable(false)
                .setCancelOnTouchOutside(false)
                .show();
    }

    /**
     * The callback may be null when nothing is registered under the key; finish runs either way,
     * so the activity always closes after reporting.
     */
    private void notifyDenied() {
        PermissionCallback callback = PermissionHelper.removeCallback(callbackKey);
        if (callback != null) {
            callback.onDenied(permissions);
        }
        finish();
    }

    private void notifyGranted() {
        PermissionCallback callback = PermissionHelper.removeCallback(callbackKey);
        if (callback != null) {
            callback.onGranted(permissions);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // removeCallback runs here too, covering destruction before either notify method ran.
        PermissionHelper.removeCallback(callbackKey);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
