/*
 * Routes bridge events to at most one callback per event code. Each event is re-posted onto the
 * Handler's thread, so callbacks never run on the JavaScript bridge thread.
 */
package com.xc.teacher.web;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class JsEventDispatcher implements WebCallback {

    private Map<Integer, WebCallback> callbacks = new HashMap<>();

    private Handler handler;

    public JsEventDispatcher(Handler handler) {
        this.handler = handler;
    }

    public void registerCallback(Integer eventCode, WebCallback callback) {
        if (callback == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        // The first callback registered for a code wins, and a later registration for the same
        // code is ignored rather than replacing it.
        if (callbacks.containsKey(eventCode)) {
            return;
        }
        callbacks.put(eventCode, callback);
    }

    @Override
    public void onEvent(final int eventCode, final String data) {
        // 在 handler 所在线程分发
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<Integer, WebCallback> entry : callbacks.entrySet()) {
                    Integer keyEvent = entry.getKey();
                    // Unboxes the Integer key. An event whose code has no registered callback is
                    // silently dropped.
                    if (eventCode == keyEvent) {
                        WebCallback callback = entry.getValue();
                        callback.onEvent(eventCode, data);
                        break;
                    }
                }
            }
        });
    }
}
