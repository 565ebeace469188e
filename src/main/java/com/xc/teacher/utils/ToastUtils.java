/*
 * Shows short toasts through one shared Toast object. It changes the text for a new message and
 * holds back an identical message shown within the last two seconds.
 */
package com.xc.teacher.utils;

import android.content.Context;
import android.widget.Toast;

import com.xc.teacher.application.XCAppliaction;

/**
 * 一个简单的吐司工具类
 */

public class ToastUtils {
    private static long lastShowTime, currentTime;
    private static Toast toast;

    private static String lastMessage;

    public static void showToast(int resid) {
        showToast(XCAppliaction.instance, XCAppliaction.instance.getString(resid));
    }

    public static void showToast(String message) {
        showToast(XCAppliaction.instance, message);
    }

    public static void showToast(Context context, String message) {
        if (toast == null) {
            // The first call creates the shared toast with whatever context it is given, and later
            // calls reuse it.
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
            lastMessage = message;
            currentTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            if (message.equals(lastMessage)) {
                //判断相同的message是否弹出
                // A repeat is held back while the short toast (2 s) still shows
                if (currentTime - lastShowTime > 2000) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();

            }
        }
        // Recorded on every call, shown or not, so the two-second gap counts from the previous
        // call; repeating a message every second keeps it hidden after the first.
        lastShowTime = currentTime;
    }
}
