/*
 * Checks runtime permissions and hands any missing ones to PermissionActivity. The callback is
 * parked in a static map under a fresh numeric key, and that key travels in the Intent.
 * removeCallback takes the callback out again, so each one is delivered at most once. allGranted
 * and openSettings are helpers for reading the grant results and opening the app's system settings
 * page.
 */
package com.xc.teacher.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.xc.teacher.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Runtime permission requests. Missing permissions are requested by PermissionActivity, which
 * reports back to the callback stored here under its "key" extra.
 */
public class PermissionHelper {

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * This is the same array object as STORAGE, so changing an element through one name changes it
     * for the other.
     */
    public static final String[] FILE_STORAGE = STORAGE;
    public static final String[] CAMERA_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * A callback stays here until removeCallback takes it; one that is never removed remains for
     * the life of the process.
     */
    private static final Map<String, PermissionCallback> callbacks = new HashMap<>();
    /**
     * Incremented before use, so the first key is "1" and no key repeats within a process.
     */
    private static int nextKey;

    /**
     * If everything is granted, the callback hears onGranted at once. Otherwise PermissionActivity
     * asks, and on refusal shows a help dialog whose content is the tipStringRes text.
     */
    public static void requestPermissions(Context context, int tipStringRes, String[] permissions, PermissionCallback callback) {
        // When every permission is already granted, no activity starts and no key is used.
        if (hasPermissions(context, permissions)) {
            callback.onGranted(permissions);
            return;
        }
        // For example, after two earlier requests nextKey becomes 3 and the callback is stored
        // under "3".
        String key = String.valueOf(++nextKey);
        callbacks.put(key, callback);
        Resources resources = context.getResources();
        // The title and button texts are fixed strings; only the content changes with
        // tipStringRes.
        PermissionTipInfo tip = new PermissionTipInfo(resources.getString(R.string.help), resources.getString(tipStringRes),
                resources.getString(R.string.cancel), resources.getString(R.string.go_settings));
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permission", permissions);
        intent.putExtra("key", key);
        intent.putExtra("showTip", true);
        intent.putExtra("tip", tip);
        context.startActivity(intent);
    }

    /**
     * Returns true for an empty array, because the loop never runs.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike hasPermissions, an empty array counts as not granted. A mixed result such as
     * {GRANTED, DENIED} also gives false.
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the callback out; null if there is none under key
     */
    public static PermissionCallback removeCallback(String key) {
        return callbacks.remove(key);
    }

    /**
     * Opens this app's details page in system settings
     */
    public static void openSettings(Activity activity) {
        // The package: URI points the settings screen at this app's own entry.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Texts of the help dialog shown after a refusal
     */
    public static class PermissionTipInfo implements Serializable {
        /**
         * Public fields that travel with the Intent because the class is Serializable. ensure
         * holds the confirm button text.
         */
        public String title;
        public String content;
        public String cancel;
        public String ensure;

        public PermissionTipInfo(String title, String content, String cancel, String ensure) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.ensure = ensure;
        }
    }
}
