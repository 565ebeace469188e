package com.xc.teacher.widget.picshowview;

import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * ScaleView 的缩放控制器，基于 PhotoView 1.2.4 的 PhotoViewAttacher（手势缩放、拖动、点击）。
 */
public class ZoomController extends PhotoViewAttacher {

    public ZoomController(ImageView imageView) {
        super(imageView);
    }

    /**
     * The attacher consumes the view's touches, so a click is reported as a tap on the view. It
     * replaces any ViewTapListener.
     */
    public void setOnClickListener(final View.OnClickListener listener) {
        setOnViewTapListener(new ViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    /**
     * ScaleView reports this as its own type. The view always draws with MATRIX (set in its
     * constructor), which is what the attacher checks it for; the attacher lays out by the type
     * given to setScaleType.
     */
    @Override
    public ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.MATRIX;
    }

    public void setOnScaleTapListener(ScaleTapListener listener) {
        setOnPhotoTapListener(listener);
    }

    /**
     * 显示区域变化监听：onMatrixChanged(RectF)
     */
    public interface MatrixChangeListener extends OnMatrixChangedListener {
    }

    /**
     * 图片区域内的点击：onPhotoTap(View, float, float)，坐标为图片内的比例
     */
    public interface ScaleTapListener extends OnPhotoTapListener {
    }

    /**
     * 视图上的点击：onViewTap(View, float, float)
     */
    public interface ViewTapListener extends OnViewTapListener {
    }
}
