/*
 * Sends the user to the login screen, either as a fresh task or from the current activity, and
 * clears stored user data on logout.
 */
package com.xc.teacher.utils;

import android.content.Context;
import android.content.Intent;

import com.xc.teacher.activity.MainActivity;
import com.xc.teacher.application.XCAppliaction;
import com.xc.teacher.login.activity.LoginActivity;

/**
 * 重定向到登录页
 */

public class LoginRedirectUtils {
    public static void logout(Context context) {
        PrefsUtils.clearUserData();
    }

    public static void startLoginActivity(Context context, boolean pastDue) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The expiry interceptor starts it from the application context, which needs a new task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK together with NEW_TASK empties the task before LoginActivity starts, so Back
        // cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("past_due", pastDue);
        context.startActivity(intent);
    }

    public static void restartToLogin(boolean pastDue) {
        Intent intent = new Intent(XCAppliaction.getCurrentActivity(), LoginActivity.class);
        intent.putExtra("past_due", pastDue);
        // Login starts before the current activity finishes, so something stays on screen;
        // ActivityStack is then asked to finish all activities except MainActivity.
        XCAppliaction.getCurrentActivity().startActivity(intent);
        XCAppliaction.getCurrentActivity().finish();

        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }
}
