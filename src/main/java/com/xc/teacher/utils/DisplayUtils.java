/*
 * Reads screen size and density from the context's DisplayMetrics, converts dp to pixels, and
 * checks whether the camera can be opened.
 */
package com.xc.teacher.utils;

import android.content.Context;
import android.hardware.Camera;

/**
 * 屏幕尺寸、单位换算
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度，取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension resource by name; an id of 0 means that resource
        // does not exist.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 能打开并释放相机即视为可用（权限被拒或相机被占用时 open 会抛异常）
     */
    public static boolean isCameraAvailable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            // Releasing in finally frees the camera on every path, including the successful
            // return.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
