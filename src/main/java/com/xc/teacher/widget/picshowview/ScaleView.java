/*
 * An image view that can be zoomed and panned. It fixes the base ImageView scale type to MATRIX
 * and hands scaling, scale limits, the scale type and listener registration to a ZoomController
 * built on itself. Each image setter calls the controller's update after the base class has set
 * the new image. A scale type requested before the controller exists is held in pendingScaleType
 * and applied when construction finishes. On detach the controller's cleanup runs before the base
 * class detaches.
 */
package com.xc.teacher.widget.picshowview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 支持缩放的ImageView。
 */
public class ScaleView extends AppCompatImageView {

    /**
     * Assigned only after the superclass constructor returns, so it is null while that constructor
     * calls overridden setters; this is why several methods check it.
     */
    private final ZoomController attacher;

    /**
     * Holds a scale type set while attacher was still null, such as one set by the base
     * constructor.
     */
    private ScaleType pendingScaleType;

    public ScaleView(Context context) {
        this(context, null);
        // Only views created with this constructor start with zooming off; the other constructors
        // keep the controller's default.
        setZoomable(false);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calling super bypasses this class's override, so the base view always draws through its
        // image matrix while the requested scale type is kept by the controller.
        super.setScaleType(ScaleType.MATRIX);
        attacher = new ZoomController(this);
        // Applies the scale type deferred during the base constructor, now that attacher exists.
        if (null != pendingScaleType) {
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    /**
     * Click registration goes to the controller instead of the base View.
     */
    public void setOnClickListener(OnClickListener l) {
        attacher.setOnClickListener(l);
    }

    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    public float getMinScale() {
        return attacher.getMinScale();
    }

    public float getMidScale() {
        return attacher.getMidScale();
    }

    public float getMaxScale() {
        return attacher.getMaxScale();
    }

    public float getScale() {
        return attacher.getScale();
    }

    public ScaleType getScaleType() {
        // The controller's constructor asks before attacher is assigned
        return null != attacher ? attacher.getScaleType() : super.getScaleType();
    }

    /**
     * 设置子视图是否可以接管父视图的滑动事件。
     *
     * @param allow 是否允许接管父视图的滑动事件。子视图允许接管父视图的滑动事件后，处于边缘位置时，
     *              将把滑动事件交给父视图处理。
     */
    public void setAllowParentInterceptOnEdge(boolean allow) {
        attacher.setAllowParentInterceptOnEdge(allow);
    }

    public void setMinScale(float minScale) {
        attacher.setMinScale(minScale);
    }

    public void setMidScale(float midScale) {
        attacher.setMidScale(midScale);
    }

    public void setMaxScale(float maxScale) {
        attacher.setMaxScale(maxScale);
    }

    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Skipped while the base constructor sets an image, since attacher is not yet assigned.
        if (null != attacher) {
            attacher.update();
        }
    }

    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (null != attacher) {
            attacher.update();
        }
    }

    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (null != attacher) {
            attacher.update();
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if (null != attacher) {
            attacher.update();
        }
    }

    /**
     * 设置矩阵改变监听器。
     *
     * @param listener 矩阵改变监听器。
     */
    public void setOnMatrixChangeListener(ZoomController.MatrixChangeListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }

    /**
     * 设置长按监听器。
     *
     * @param listener 长按监听器。
     */
    public void setOnLongClickListener(OnLongClickListener listener) {
        attacher.setOnLongClickListener(listener);
    }

    /**
     * 设置缩放、平移监听器。
     *
     * @param listener 缩放、平移监听器。
     */
    public void setOnScaleTapListener(ZoomController.ScaleTapListener listener) {
        attacher.setOnScaleTapListener(listener);
    }

    /**
     * 设置视图点击监听器。不同于{@link #setOnClickListener(OnClickListener)}方法，{@link #setOnClickListener(OnClickListener)}
     * 提供的是视图的点击事件，而此监听器提供的是当前图片的点击事件。
     *
     * @param listener 视图点击监听器。
     */
    public void setOnViewTapListener(ZoomController.ViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    /**
     * After construction the controller, not the base view, stores the scale type, because the
     * base stays MATRIX.
     */
    public void setScaleType(ScaleType scaleType) {
        if (null != attacher) {
            attacher.setScaleType(scaleType);
        } else {
            pendingScaleType = scaleType;
        }
    }

    /**
     * 设置是否可缩放，注意，这个方法来控制是否可缩放。<br></br>
     *
     * @param zoomable 是否可缩放。
     * @see com.xc.teacher.widget.picshowview.ScaleView#setAllowParentInterceptOnEdge(boolean)
     */
    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }

    protected void onDetachedFromWindow() {
        attacher.cleanup();
        super.onDetachedFromWindow();
    }

    // swallow IllegalArgumentException raised during touch handling
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // The event is then reported as not consumed.
            return false;
        }
    }
}
