/*
 * Base for permission tips that shows a non-cancelable alert saying required permissions are
 * missing. One button opens this app's system settings page and the other only closes the dialog;
 * subclasses supply onCancel.
 */
package com.xc.teacher.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.xc.teacher.R;

public abstract class AbstractPermissionTip implements PermissionTip {

    /**
     * Host activity, used as the dialog's context, for the package name in the settings URI and to
     * start the settings screen.
     */
    public Activity activity;

    public AbstractPermissionTip(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showTip() {
        new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle("温馨提示")
                .setMessage("缺少必要权限\n将导致部分功能无法正常使用")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: scheme with the app's own package name makes
                        // ACTION_APPLICATION_DETAILS_SETTINGS open this app's detail page rather
                        // than a list.
                        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false)
                .show();
    }
}
