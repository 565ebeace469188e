// Stand-in for PickerView's wheel (com.contrarywind:wheelview), written from the app's callers.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Flat wheel: a vertical list of VISIBLE items with the centre one selected between two dividers.
 * Dragging scrolls it; on release it snaps to the nearest item and reports it.
 */
public class WheelView extends View {

    private static final int VISIBLE = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int textColorOut = 0xFF888888;
    private int textColorCenter = 0xFF000000;
    private int dividerColor = 0xFFCCCCCC;
    private float lineSpacingMultiplier = 2.0f;
    private boolean cyclic = true;
    /** Scroll position in items: 0 puts item 0 in the centre. */
    private float position;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    /** 文字大小 (dp) */
    public final void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** 行高 = 文字高度 × 倍数 */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        position = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        position = index;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private static int mod(int i, int n) {
        return (i % n + n) % n;
    }

    private float itemHeight() {
        return (paint.descent() - paint.ascent()) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        int n = count();
        if (n == 0) {
            return;
        }
        int first = (int) Math.floor(position - centerY / h) - 1;
        int last = (int) Math.ceil(position + centerY / h) + 1;
        float textOffset = (paint.ascent() + paint.descent()) / 2;
        for (int i = first; i <= last; i++) {
            if (!cyclic && (i < 0 || i >= n)) {
                continue;
            }
            // Items are laid out flat and evenly spaced, while the library's WheelView draws them
            // on a curved drum.
            float y = centerY + (i - position) * h;
            paint.setColor(Math.abs(y - centerY) < h / 2 ? textColorCenter : textColorOut);
            Object item = adapter.getItem(mod(i, n));
            canvas.drawText(String.valueOf(item), getWidth() / 2f, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                position += (lastY - event.getY()) / itemHeight();
                lastY = event.getY();
                if (!cyclic) {
                    position = Math.max(0, Math.min(position, n - 1));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 停止时对齐到最近的一项
                position = Math.round(position);
                invalidate();
                // A tap without a drag reports the centre item again here, while the library's
                // WheelView scrolls to the tapped item.
                if (listener != null && n > 0) {
                    listener.onItemSelected(mod((int) position, n));
                }
                break;
        }
        return true;
    }
}
