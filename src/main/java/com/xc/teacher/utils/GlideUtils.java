/*
 * Loads images into ImageView widgets through Glide, with every request tied to the application
 * instance rather than to a screen. Each public loader builds its RequestOptions with
 * buildOptions, which uses one errorId as both the placeholder and the error image and applies a
 * fixed size only when both width and height are positive. The circle and rounded loaders then add
 * a shape transformation before loadWithOptions starts the request. The two nested
 * BitmapTransformation classes draw that shape and report equality and cache keys, so Glide can
 * tell shaped results apart.
 */
package com.xc.teacher.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.xc.teacher.application.XCAppliaction;

import java.security.MessageDigest;

/**
 * 图片加载
 */

public class GlideUtils {
    /**
     * 直接加载长方形
     *
     * @param url
     * @param view
     * @param errorId
     */
    public static void loadImage(String url, ImageView view, int errorId) {
        // Passing 0 for both sizes makes buildOptions skip override, so no fixed size is applied.
        loadImageResized(url, view, errorId, 0, 0);
    }

    /**
     * Loads a drawable resource id rather than a URL, with empty options, so no placeholder, error
     * image or transformation applies.
     */
    public static void loadResImage(int errorId, ImageView view) {
        RequestOptions options = new RequestOptions();
        Glide.with(XCAppliaction.instance).load(errorId).apply(options).into(view);
    }

    /**
     * 加载圆形图片
     *
     * @param url
     * @param view
     * @param errorId
     */
    public static void loadCircleImage(String url, ImageView view,
                                       int errorId, CircleTransform circleTransform) {
        loadCircleImageSized(url, view, errorId, circleTransform, 0, 0);
    }

    public static void loadCircleImageSized(String url, ImageView view,
                                            int errorId, CircleTransform circleTransform, int width, int height) {
        RequestOptions options = buildOptions(errorId, width, height);
        // A null transform is replaced by a new CircleTransform; since all CircleTransform
        // instances are equal, a passed instance and the default give the same cached result.
        options.transform(circleTransform == null ? new CircleTransform() : circleTransform);
        loadWithOptions(url, view, options);
    }

    /**
     * 圆角形状图片加载
     *
     * @param url
     * @param view
     * @param errorId
     * @param roundedTransform null 默认为4
     */
    public static void loadRoundedImage(String url, ImageView view,
                                        int errorId, RoundedTransform roundedTransform) {
        loadRoundedImageSized(url, view, errorId, roundedTransform, 0, 0);
    }

    public static void loadRoundedImageSized(String url, ImageView view,
                                             int errorId, RoundedTransform roundedTransform, int width, int height) {
        RequestOptions options = buildOptions(errorId, width, height);
        // A null transform falls back to a 4 dp radius, the same as the no-argument
        // RoundedTransform constructor.
        options.transform(roundedTransform == null ? new RoundedTransform(4) : roundedTransform);
        loadWithOptions(url, view, options);
    }

    private static void loadWithOptions(String url, ImageView view, RequestOptions options) {
        // Glide.with on the application instance ties the request to the application's lifecycle,
        // not to the activity that owns the view.
        Glide.with(XCAppliaction.instance).load(url).apply(options).into(view);
    }

    public static void loadImageResized(String url, ImageView view,
                                        int errorId, int width, int height) {
        String targetUrl = "";
        // A null or empty url is swapped for a fixed non-empty string, so Glide always gets a
        // string model.
        if (TextUtils.isEmpty(url)) {
            targetUrl = "mexue";
        } else {
            targetUrl = url;
        }

        RequestOptions options = buildOptions(errorId, width, height);

        loadWithOptions(targetUrl, view, options);
    }

    private static RequestOptions buildOptions(int errorId, int width, int height) {
        RequestOptions options = new RequestOptions();
        // The same resource serves as the placeholder while loading and as the error image on
        // failure.
        options.error(errorId)
                .placeholder(errorId);
        // Both sides must be positive; 200 by 0, for example, leaves the request unsized rather
        // than overriding only the width.
        if (width > 0 && height > 0) {
            options.override(width, height);
        }
        return options;
    }

    public static class RoundedTransform extends BitmapTransformation {
        private float radius = 0f;

        public RoundedTransform(int radiusDp) {
            // Stored in pixels as the dp value times the system display density; 4 dp at density
            // 3.0 gives 12 px. Resources.getSystem() needs no app Context.
            radius = radiusDp * Resources.getSystem().getDisplayMetrics().density;
        }

        public RoundedTransform() {
            this(4);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored, so the output keeps the input bitmap's size.
            return makeRounded(pool, toTransform);
        }

        // The shape and radius go into the cache keys, so cached images of other shapes are not reused
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update((RoundedTransform.class.getName() + radius).getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // Equality depends on the radius alone, matching hashCode and the disk key, so two
            // transforms with the same radius share cached results.
            return o instanceof RoundedTransform && ((RoundedTransform) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return RoundedTransform.class.getName().hashCode() + Float.floatToIntBits(radius);
        }

        private Bitmap makeRounded(BitmapPool pool, Bitmap bitmap) {
            if (bitmap == null) {
                return null;
            }
            // The target comes from Glide's bitmap pool at the source size; a new bitmap is
            // allocated only if the pool returns null.
            Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The CLAMP shader maps source pixels one to one onto the canvas, and the round rect
            // covers the full bounds, so only the corners outside the curve are left unpainted in
            // the ARGB_8888 result.
            BitmapShader shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
    }

    public static class CircleTransform extends BitmapTransformation {

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return makeCircle(pool, toTransform);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // A fixed key with no parameters, because the circle has none, so all instances are
            // interchangeable for caching.
            messageDigest.update(CircleTransform.class.getName().getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CircleTransform;
        }

        @Override
        public int hashCode() {
            return CircleTransform.class.getName().hashCode();
        }

        private Bitmap makeCircle(BitmapPool pool, Bitmap bitmap) {
            if (bitmap == null) {
                return null;
            }
            int width = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The source is centre-cropped to a square of its shorter side: a 300 by 200 bitmap
            // gives width 200 and a crop starting at x 50, y 0.
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - width) / 2, width, width);
            Bitmap result = pool.get(width, width, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            // The radius is half the side and the circle is centred at (r, r), so it touches all
            // four edges of the square and the corners stay unpainted.
            float r = width / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }
    }
}
