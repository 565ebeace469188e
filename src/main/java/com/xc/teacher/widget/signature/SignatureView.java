/*
 * Records finger movement into one Path and redraws it as a black, round-capped stroke on every
 * handled touch event. All strokes accumulate in the same path until clear resets it. The listener
 * hears of each finished stroke and of clearing, and getSignatureBitmap renders the same path on
 * white.
 */
package com.xc.teacher.widget.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：记录手指轨迹并绘制成黑色笔迹。
 */
public class SignatureView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSignedListener listener;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Six density units, so 12 px on a density 2 screen.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps an ancestor such as a scroll container from taking over the gesture in the
                // middle of a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                // A dot for a single tap.
                path.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (listener != null) {
                    listener.onSigned();
                }
                break;
            default:
                // Other actions, including ACTION_CANCEL, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * 清空签名
     */
    public void clear() {
        path.reset();
        invalidate();
        if (listener != null) {
            listener.onCleared();
        }
    }

    /**
     * 白底加笔迹的签名图片，大小与视图相同
     */
    public Bitmap getSignatureBitmap() {
        // Width and height come from layout, so this must run after the view is laid out;
        // Bitmap.createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Uses the on-screen paint, so the exported stroke width matches what is displayed.
        canvas.drawPath(path, paint);
        return bitmap;
    }

    public interface OnSignedListener {
        /**
         * 完成一笔
         */
        void onSigned();

        void onCleared();
    }
}
