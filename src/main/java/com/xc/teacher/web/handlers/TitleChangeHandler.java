/*
 * Applies a page-sent title to the hosting activity's title bar. The JSON payload is parsed into a
 * WebviewTitle, and its name is shown when changeTitle allows it.
 */
package com.xc.teacher.web.handlers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.web.MexueWebView;
import com.xc.teacher.web.WebEventHandler;
import com.xc.teacher.web.bean.WebviewTitle;

public class TitleChangeHandler extends WebEventHandler {

    private TitleChangeListener listener;
    private boolean changeTitle = true;

    public TitleChangeHandler(Context context, boolean changeTitle, TitleChangeListener listener) {
        super(context);
        this.changeTitle = changeTitle;
        this.listener = listener;
    }

    @Override
    public void onEvent(int eventCode, String data) {
        // Empty payloads, other event codes, a null parse result and an empty name all leave the
        // title unchanged.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (eventCode != MexueWebView.TITLE_EVENT_CODE) {
            return;
        }
        Gson gson = new Gson();
        WebviewTitle webTitle = gson.fromJson(data, WebviewTitle.class);
        Log.i("aaa", String.valueOf(webTitle));
        if (webTitle == null || TextUtils.isEmpty(webTitle.getName())) {
            return;
        }
        // Casts context to BaseActivity, which holds in the web activity because it passes itself.
        // The dispatcher runs this on the main thread.
        if (changeTitle) {
            ((BaseActivity) context).setTitleText(webTitle.getName());
        }

    }

    public interface TitleChangeListener {

    }
}
