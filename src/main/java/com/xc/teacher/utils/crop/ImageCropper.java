/*
 * Wraps one Crop request. of creates it, withAspect and setSquare adjust it and return this for
 * chaining, and start launches the crop screen. getOutput reads the cropped image's Uri from the
 * returned Intent.
 */
package com.xc.teacher.utils.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.soundcloud.android.crop.Crop;

/**
 * 图片裁剪：对 android-crop（com.soundcloud.android.crop.Crop 1.0.1）的一层薄封装。
 * 结果以 Crop.REQUEST_CROP（6709）回到发起的 Fragment 的 onActivityResult。
 */
public class ImageCropper {
    private final Crop crop;

    private ImageCropper(Uri source, Uri destination) {
        crop = Crop.of(source, destination);
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    public ImageCropper withAspect(int x, int y) {
        crop.withAspect(x, y);
        return this;
    }

    public ImageCropper setSquare(boolean square) {
        if (square) {
            // Passing false changes nothing, so an aspect set earlier by withAspect still applies.
            crop.asSquare();
        }
        return this;
    }

    /**
     * 由 fragment 发起裁剪页。tag 仅为调用方保留（目前传 ""），Crop 不使用它。
     */
    public void start(Activity activity, Fragment fragment, String tag) {
        // The activity supplies the context, and the fragment receives the result.
        crop.start(activity, fragment);
    }

    public static Uri getOutput(Intent result) {
        return Crop.getOutput(result);
    }
}
