/*
 * Passes the payload of event 4099 to a BackActionListener, which in the web activity stores it as
 * the page's back action.
 */
package com.xc.teacher.web.handlers;

import android.content.Context;

import com.xc.teacher.web.WebEventHandler;

public class BackActionHandler extends WebEventHandler {
    private BackActionListener listener;

    public BackActionHandler(Context context, BackActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onEvent(int eventCode, String data) {
        super.onEvent(eventCode, data);
        // Other codes and a null listener do nothing. A null or empty payload is passed on as it
        // is, and the activity then falls back to default back handling.
        if (eventCode == 4099 && listener != null) {
            listener.onBackAction(data);
        }
    }

    public interface BackActionListener {
        void onBackAction(String backAction);
    }
}
