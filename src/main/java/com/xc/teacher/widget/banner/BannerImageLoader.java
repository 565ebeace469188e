/*
 * Loads a banner image with Glide, from whatever path object it is given, into the target
 * ImageView.
 */
package com.xc.teacher.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 轮播图的图片加载（Glide）
 */
public class BannerImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
