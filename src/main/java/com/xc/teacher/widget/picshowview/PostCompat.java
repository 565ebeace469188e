/*
 * Runs a runnable on the next frame, using postOnAnimation from API 16 and a short delay below it.
 */
package com.xc.teacher.widget.picshowview;

import android.os.Build;
import android.view.View;

public class PostCompat {
    public static void postCompat(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            AnimationPost.postOnAnimation(view, runnable);
        } else {
            // Integer division gives 16 ms, about one 60 fps frame.
            view.postDelayed(runnable, 1000 / 60);
        }
    }
}
