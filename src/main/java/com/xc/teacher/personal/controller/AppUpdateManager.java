/*
 * Exposes the manager's methods under lifecycle-style names, so an activity can forward its own
 * onResume and onPause calls.
 */
package com.xc.teacher.personal.controller;

import android.app.Activity;

/**
 * MainActivity's name for personal.manager.AppUpdateManager: downloadApk = download,
 * onResume = register, onPause = unregister.
 */
public class AppUpdateManager extends com.xc.teacher.personal.manager.AppUpdateManager {

    public AppUpdateManager(Activity activity) {
        super(activity);
    }

    public void downloadApk(String url, String title, String desc) {
        download(url, title, desc);
    }

    /**
     * Each onResume must be matched by an onPause, because register and unregister are paired on
     * the same receiver.
     */
    public void onResume() {
        register();
    }

    public void onPause() {
        unregister();
    }
}
