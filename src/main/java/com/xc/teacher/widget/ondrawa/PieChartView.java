/*
 * Draws a ring chart of PieModel entries. setData turns each entry's percent into a start and
 * sweep angle, laid end to end from zero, and writes them back into the caller's models.
 * onSizeChanged derives the square arc bounds, the enlarged bounds for selected slices and the
 * inner radius. onDraw reads the models again to paint each slice and a translucent overlay for
 * selected ones, then covers the middle with a filled circle and a fixed caption.
 */
package com.xc.teacher.widget.ondrawa;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xc.teacher.R;
import com.xc.teacher.bean.PieModel;
import com.xc.teacher.utils.DisplayUtils;

import java.util.List;

/**
 * 描述:饼状统计图
 */
public class PieChartView extends View {
    private Context context;
    private Paint vPaint;
    private Paint centerPaint;
    private Paint textPaint;
    private int padding;
    private RectF vBounds;
    private RectF iBounds;
    /**
     * Kept as one instance and reset in onSizeChanged from vBounds, grown by 30 pixels on every
     * side.
     */
    private RectF selectedBounds = new RectF();
    private Rect textBounds = new Rect();

    private int centerX;
    private int centerY;
    /**
     * While positive, slices are revealed only up to this angle in degrees; at zero every slice is
     * drawn whole.
     */
    private float selectedAngle;
    /**
     * Radius of the covering centre circle: half the smaller side less the bar thickness, so the
     * slices show as a ring of that thickness.
     */
    private float radius;
    private float ringRadius;
    private List<PieModel> data;
    /**
     * Count of entries whose number is zero, recomputed by each setData call.
     */
    private int zeroCount;

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public PieChartView(Context context) {
        this(context, null);
        initPaints(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints(context);
    }

    /**
     * 初始化画笔
     */
    private void initPaints(Context context) {
        this.context = context;
        // Clears the will-not-draw flag so that onDraw is invoked.
        setWillNotDraw(false);

        vPaint = new Paint();
        vPaint.setAntiAlias(true);
        vPaint.setDither(true);
        vPaint.setStyle(Paint.Style.FILL);

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(this.context.getResources().getColor(R.color.white));

        textPaint = new Paint();
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(this.context.getResources().getDimensionPixelSize(R.dimen.text_12sp));
        textPaint.setAntiAlias(true);
        textPaint.setColor(this.context.getResources().getColor(R.color.rgb666666));

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // When zeroCount equals four, the whole circle is filled with the rgbeeeeee color instead
        // of the slices.
        if (zeroCount == 4) {
            drawSlice(canvas, context.getResources().getColor(R.color.rgbeeeeee), 0, 360f);
        } else {
            for (int i = 0; i < data.size(); i++) {
                // Entries with zero or negative percent are skipped, so they paint nothing and get
                // no selected overlay.
                if (data.get(i).getPercent() > 0) {
                    if (this.selectedAngle > 0) {
                        // The slice containing selectedAngle is cut at it: with start 90, sweep 90
                        // and selectedAngle 120 it draws 30 degrees, while slices starting after
                        // that angle are not drawn.
                        if (this.selectedAngle >= data.get(i).getStartAngle() && this.selectedAngle <= (data.get(i).getStartAngle() + data.get(i).getSweepAngle())) {
                            drawSlice(canvas, data.get(i).getColor(), data.get(i).getStartAngle(), this.selectedAngle-data.get(i).getStartAngle());
                        } else if (this.selectedAngle >= (data.get(i).getStartAngle() + data.get(i).getSweepAngle())) {
                            drawSlice(canvas, data.get(i).getColor(), data.get(i).getStartAngle(), data.get(i).getSweepAngle());
                        }
                    } else {
                        drawSlice(canvas, data.get(i).getColor(), data.get(i).getStartAngle(), data.get(i).getSweepAngle());
                    }
                    if (data.get(i).isSelected()) {
                        drawSelectedSlice(canvas, data.get(i).getColor(), data.get(i).getStartAngle(), data.get(i).getSweepAngle());
                    }
                }
            }
        }
        // Covers the middle of the slices with white paint; both centre coordinates use half the
        // width, matching vBounds, which is a width-by-width square at the top-left.
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, radius, centerPaint);
        textPaint.getTextBounds("综合素质统计", 0, 6, textBounds);
        // Centred by subtracting half the measured text width from x and adding half its height to
        // the baseline y.
        canvas.drawText("综合素质统计", centerX - textBounds.width() / 2, centerY + textBounds.height() / 2, textPaint);

    }

    /**
     * 画扇区
     */
    private void drawSlice(Canvas canvas, int color, float start, float sweep) {
        vPaint.setColor(color);
        // Alpha is reset to full because drawSelectedSlice leaves the shared paint at 150.
        vPaint.setAlpha(255);
        canvas.drawArc(vBounds, start, sweep, true, vPaint);
    }

    /**
     * 画选中的区域
     */
    private void drawSelectedSlice(Canvas canvas, int color, float start, float sweep) {
        vPaint.setColor(color);
        vPaint.setAlpha(150);
        // selectedBounds is larger than vBounds, so the translucent overlay sticks out 30 pixels
        // past the slice edge.
        canvas.drawArc(selectedBounds, start, sweep, true, vPaint);
    }


    /**
     * Each start angle is the previous entry's start plus its sweep, and sweep is percent times
     * 360: percents 0.25, 0.5 and 0.25 give starts 0, 90 and 270 with sweeps 90, 180 and 90.
     * Angles follow Canvas.drawArc, where 0 is the positive x axis and positive sweeps run
     * clockwise. A null list throws at size().
     */
    public void setData(List<PieModel> data) {
        this.data = data;
        zeroCount = 0;
        for (int i = 0; i < data.size(); i++) {
            PieModel v = this.data.get(i);
            if (i == 0) {
                v.setStartAngle(0f);
            } else {
                v.setStartAngle(this.data.get(i - 1).getStartAngle() + this.data.get(i - 1).getSweepAngle());
            }
            v.setSweepAngle(v.getPercent() * 360);
            if (v.getNumber() == 0) {
                zeroCount++;
            }
        }
        invalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);

        // set padding
        padding = 0;
        // set bounds for the pie slices with padding
        // also make the bounds for the rectangle selected.
        vBounds = new RectF(padding, padding, w - padding,
                w - padding);
        selectedBounds.set(vBounds);
        // A negative inset grows the rectangle instead of shrinking it.
        selectedBounds.inset(-30, -30);

        // set center coordinates
        centerX = w / 2;
        centerY = h / 2;

        // calculate radius
        ringRadius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 4;

        int barThickness = DisplayUtils.dp2px(this.context, 25);
        iBounds = new RectF(padding + barThickness, padding + barThickness, w
                - padding - barThickness, w
                - padding - barThickness);

        // Integer arithmetic: a 400 by 500 view with a 50 pixel bar gives 400 / 2 - 50 = 150.
        radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2 - barThickness;

    }
}
