/*
 * Draws a ring chart. setData stores parallel arrays of values and labels, gives each slice a
 * random colour, sums the total and invalidates. onSizeChanged fixes the centre, radius and arc
 * bounds from the measured size. Every onDraw then walks the slices clockwise from three o'clock,
 * stroking one arc per value and writing its label and percentage at the arc's midpoint, with the
 * total in the middle. Nothing is drawn until setData has accepted data, and drawing relies on
 * onSizeChanged having run first, since arcBounds is only created there.
 */
package com.xc.teacher.widget.ondrawa;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xc.teacher.R;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * 描述:饼状图
 */

public class RingChartView extends View {
    // 绘制弧的画笔
    private Paint arcPaint;
    // 绘制数量文字的画笔
    private Paint valuePaint;
    // 绘制名字文字的画笔
    private Paint labelPaint;
    // 绘制弧的范围
    private RectF arcBounds;
    // 饼状图的半径
    private float radius;
    /**
     * Centre of the view in pixels, set in onSizeChanged and used for both arc and text placement.
     */
    private int centerX;
    private int centerY;
    /**
     * Once setData succeeds, values, labels and colors always have the same length, and total is
     * the sum of values.
     */
    private int[] values;
    private String[] labels;
    private int total;
    private int[] colors;

    /**
     * Reused text bounds: valueBounds holds the measured total text, while labelBounds is
     * overwritten for each string drawn.
     */
    private Rect valueBounds = new Rect();
    private Rect labelBounds = new Rect();
    private Random random = new Random();

    // 字体的尺寸
    private float valueTextSize = 80.0F;
    /**
     * Defaults are in pixels and apply when the view is built in code or an attribute is absent.
     */
    private float labelTextSize = 30.0F;
    // 字体的颜色
    private int valueColor = 0xFF000000;
    private int labelColor = 0xFF000000;
    // 弧的宽度
    private float strokeWidth = 100.0F;

    public RingChartView(Context context) {
        super(context);

        initPaints();
    }

    /**
     * getDimension returns pixels, so a size given in sp or dp arrives already converted for the
     * screen density.
     */
    public RingChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PieView);

        // 通过索引获得XML代码中赋予的值
        valueTextSize = mTypedArray.getDimension(R.styleable.PieView_valueSize, valueTextSize);
        labelTextSize = mTypedArray.getDimension(R.styleable.PieView_labelSize, labelTextSize);
        strokeWidth = mTypedArray.getDimension(R.styleable.PieView_strokeWidth, strokeWidth);
        valueColor = mTypedArray.getColor(R.styleable.PieView_valueColor, valueColor);
        labelColor = mTypedArray.getColor(R.styleable.PieView_labelColor, labelColor);
        // 依据TypedArray释放资源
        mTypedArray.recycle();

        // initPaints has to run after the attributes are read, or the paints keep the field
        // defaults.
        initPaints();
    }

    public RingChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds fresh paints from the current size and colour fields; the arc paint gets no colour
     * here because drawArcSegment sets one per slice.
     */
    private void initPaints() {
        arcPaint = new Paint(); // 弧的画笔
        arcPaint.setStrokeWidth(strokeWidth); // 弧的宽度
        arcPaint.setAntiAlias(true); // 消除锯齿
        arcPaint.setStyle(Paint.Style.STROKE);

        valuePaint = new Paint(); // 文字画笔
        valuePaint.setTextSize(valueTextSize); // 文字的大小
        valuePaint.setAntiAlias(true); // 消除锯齿
        valuePaint.setColor(valueColor); // 文字的填充颜色

        labelPaint = new Paint(); // 文字画笔
        labelPaint.setStrokeWidth(2);
        labelPaint.setTextSize(labelTextSize); // 文字的大小
        labelPaint.setAntiAlias(true); // 消除锯齿
        labelPaint.setColor(labelColor); // 文字的填充颜色
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the default size first, and that size stays for EXACTLY and
        // UNSPECIFIED specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // For example, wrap_content inside a parent offering AT_MOST 1080 px gives a width of 800;
        // the limit carried by the spec is not consulted.
        int defaultWidth = 800;
        int defaultHeight = 800;

        // If either side is AT_MOST, that side gets 800 px. If neither is, the size set by
        // super.onMeasure stays.
        if (widthMode == MeasureSpec.AT_MOST
                && heightMode == MeasureSpec.AT_MOST) {
            // 默认宽度和高度
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, defaultHeight);
        }
    }

    /**
     * Example: an 800 by 800 view gives a centre of (400, 400), a radius of 200 and arcBounds from
     * 200 to 600 on both axes, so a 100 px stroke spans radius 150 to 250. The division is
     * integer, so an 802 px side still gives a radius of 200.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // The radius is a quarter of the shorter side. The stroke is centred on it and spreads
        // strokeWidth/2 to each side.
        radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 4;

        // float: 圆弧的左上角x坐标, 圆弧的左上角y坐标, 圆弧的右下角x坐标, 圆弧的右下角y坐标
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX
                + radius, centerY + radius);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSlices(canvas);
    }

    /**
     *  绘制各段圆弧及其说明,并在中心绘制总数.
     *  drawArc 形参说明:
     *  oval :指定圆弧的外轮廓矩形区域。
     *  startAngle: 圆弧起始角度，单位为度。
     *  sweepAngle: 圆弧扫过的角度，顺时针方向，单位为度。
     *  useCenter: 如果为True时，在绘制圆弧时将圆心包括在内，通常用来绘制扇形(扇形快), 如果是False
     *  时，只在圆弧上绘制两端连线，而不是中心.
     */
    private void drawSlices(Canvas canvas) {
        // Before setData has accepted data, not even the total is drawn.
        if (values == null || values.length == 0) {
            return;
        }
        // Each slice sweeps its exact share. The last slice takes whatever remains to close at 360.
        // Values 1 and 6 give sweeps of about 51.4 and 308.6.
        float start = 0;
        for (int i = 0; i < values.length; i++) {
            // The cast makes the division floating point; v is the slice's fraction of total and
            // also feeds the percentage text.
            float v = (float) values[i] / total;
            float degree;
            if (i == values.length - 1) {
                // Rounding in the other slices' float sweeps would otherwise leave a gap or
                // overlap at the closing edge.
                degree = 360 - start;
            } else {
                degree = v * 360;
            }
            // Slice i always uses colors[i], chosen in setData, so colours change only when new
            // data arrives.
            drawArcSegment(canvas, start, degree, colors[i]);

            start = start + degree;
            // Zero or negative values still get an arc call but no label, so empty slices leave no
            // text on the ring.
            if (values[i] > 0) {
                // The +90 turns drawArc's angle, which is 0 at three o'clock, into polarToPoint's
                // angle, which is 0 at twelve o'clock. By this point start has already moved past
                // the slice, so start minus half the degree is the slice's midpoint.
                drawLabel(canvas, start + 90 - degree / 2, i, v);
            }
        }
        // valueBounds was measured for this exact string in setData; a baseline at centerY plus
        // half the text height roughly centres the digits vertically.
        canvas.drawText("" + total, centerX - valueBounds.width() / 2,
                centerY + valueBounds.height() / 2, valuePaint);
    }

    /**
     * 根据角度计算xy坐标
     */
    private float[] polarToPoint(float angle) {
        // Angle 0 maps to the top of the circle, and angles grow clockwise because screen y grows
        // downward. With radius 200, angle 90 gives (centerX + 200, centerY).
        float x = centerX + (float) (radius * Math.sin(Math.toRadians(angle)));
        float y = centerY - (float) (radius * Math.cos(Math.toRadians(angle)));

        return new float[]{x, y};

    }

    /**
     * 绘制说明
     *
     * @param angle: 字体所在的角度,然后再根据角度换算成x,y
     */
    private void drawLabel(Canvas canvas, float angle, int index, float v) {
        // Labels land on the ring's middle line, so they are drawn over the coloured stroke.
        float x = polarToPoint(angle)[0];
        float y = polarToPoint(angle)[1];
        // labelBounds is shared, so the percentage measurement below replaces this one; the name
        // must be measured and drawn before that happens.
        labelPaint.getTextBounds(labels[index], 0, labels[index].length(),
                labelBounds);
        canvas.drawText(labels[index], x - labelBounds.width() / 2, y
                + labelBounds.height() / 2 - 20, labelPaint);
        // v is a fraction, so 0.25 is shown as "25.0%".
        String vStr = new DecimalFormat("0.0").format(v * 100) + "%";
        labelPaint.getTextBounds(vStr, 0, vStr.length(), labelBounds);
        // The percentage goes one text height below the label's own line, and both are raised 20
        // px.
        canvas.drawText(vStr, x - labelBounds.width() / 2, y
                + labelBounds.height() * 2 - 20, labelPaint);
    }

    private void drawArcSegment(Canvas canvas, float start, float degree,
                                int color) {
        // arcPaint is shared by all slices, so its colour must be set before each drawArc.
        arcPaint.setColor(color);

        // Each arc begins half a degree early and runs half a degree longer, so adjacent strokes
        // overlap and no seam shows.
        canvas.drawArc(arcBounds, start - 0.5f, degree + 0.5f, false,
                arcPaint);
    }

    /**
     * Each channel is 0 to 255 and alpha is opaque; two slices can end up with near-identical
     * colours.
     */
    private int randomColor() {
        int r = random.nextInt(256);
        int g = random.nextInt(256);
        int b = random.nextInt(256);
        return Color.rgb(r, g, b);
    }

    public void setData(int[] vValues, String[] lableStrings) {
        // Null, empty or mismatched arrays are ignored and the previous data is kept.
        if (vValues == null || vValues.length == 0){
            return;
        }
        if (lableStrings == null || lableStrings.length == 0){
            return;
        }
        if (vValues.length != lableStrings.length) {
            return;
        }
        // The arrays are kept by reference, so later changes by the caller show on the next draw
        // while total stays as computed here.
        values = vValues;
        labels = lableStrings;
        colors = new int[values.length];
        total = 0;
        for (int i = 0; i < values.length; i++) {
            total += vValues[i];
            // The colours are drawn at random again on every setData call.
            colors[i] = randomColor();
        }
        // The total's text bounds are measured once here and then used on each draw to centre it.
        valuePaint.getTextBounds("" + total, 0, ("" + total).length(),
                valueBounds);
        // Requests a redraw that reuses the size and arc bounds from the last onSizeChanged.
        invalidate();
    }
}
