/*
 * Base WebCallback whose onEvent does nothing. Subclasses override it and use the stored Context,
 * and optionally a Fragment, to act on the event.
 */
package com.xc.teacher.web;

import android.content.Context;
import android.support.v4.app.Fragment;

public class WebEventHandler implements WebCallback {

    protected Context context;
    protected Fragment fragment;

    public WebEventHandler(Context context) {
        this.context = context;
    }

    public WebEventHandler(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onEvent(int eventCode, String data) {
    }
}
