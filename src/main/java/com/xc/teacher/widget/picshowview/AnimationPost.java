/*
 * Runs a runnable on the view's next animation frame through View.postOnAnimation.
 */
package com.xc.teacher.widget.picshowview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class AnimationPost {
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
