/*
 * Draws a line chart of integer values against a fixed four-label y axis and caller-supplied x
 * labels. setData copies values and labels into the view's own lists. onMeasure recomputes the
 * plotting area between the paddings and styles the paints, and onDraw paints dashed grid lines
 * with axis labels, the trend line, then a filled area under it. The line and the area both get
 * coordinates from toPoints, which scales values so that maxValue reaches the top of the plotting
 * area and zero lies on the x axis. onMeasure must run before onDraw because it creates the
 * paints.
 */
package com.xc.teacher.widget.ondrawa;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.xc.teacher.R;
import com.xc.teacher.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述:趋势图统计
 */

public class TrendChartView extends View {
    /**
     * Pixel gaps between the view edges and the plotting area, converted from dp once in
     * initPadding.
     */
    private float paddingLeft;
    private float paddingTop;
    private float paddingRight;
    private float paddingBottom;

    private Paint axisPaint; // 坐标轴
    private Paint linePaint; // 趋势线
    private Paint areaPaint; // 区域
    private Paint labelPaint; // label
    private Paint guidePaint; // 指导线
    private Paint gridPaint; // 网格线

    private float axisStep = 5f;
    private float chartWidth;
    private float chartHeight;
    /**
     * Drawn top to bottom, one label per horizontal grid line; the count sets the number of bands.
     */
    private String[] yLabels = {"A", "B", "C", "D",};
    private int width;
    private int height;

    /**
     * Filled only through setData, which replaces their contents.
     */
    public List<Integer> values = new ArrayList<>();
    public List<String> labels = new ArrayList<>();
    private List<Point> points;
    /**
     * Value that maps to the top of the plotting area.
     */
    private int maxValue = 100;
    private Context context;

    /**
     * 点坐标
     */
    private class Point {
        /**
         * Coordinates arrive from toPoints already truncated to whole pixels.
         */
        public float x;
        public float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public TrendChartView(Context context) {
        super(context);
        initPadding(context);
    }


    public TrendChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPadding(context);
    }

    /**
     * 初始化padding
     */
    private void initPadding(Context context) {
        this.context = context;
        paddingLeft = DisplayUtils.dp2px(this.context, 30);
        paddingTop = DisplayUtils.dp2px(this.context, 20);
        paddingRight = DisplayUtils.dp2px(this.context, 30);
        paddingBottom = DisplayUtils.dp2px(this.context, 35);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        updateChartSize();
        // Paints are created on the first measure and restyled on each later one, which also
        // resets areaPaint to stroke style.
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxes(canvas);
        drawTrendLine(canvas);
        // The area is painted after the line.
        drawArea(canvas);
    }

    /**
     * 画坐标轴
     */
    private void drawAxes(Canvas canvas) {
        axisPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // 画y轴
        canvas.drawLine(paddingLeft, paddingTop - 2, paddingLeft, height - paddingBottom, axisPaint);

        // 画x轴
        canvas.drawLine(paddingLeft, height - paddingBottom, width - paddingRight, height - paddingBottom, axisPaint);

        // 画y轴刻度
        float yStep = chartHeight / (yLabels.length - 1);
        axisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < yLabels.length; i++) {
            float axisY = (i * yStep);
            // 画y坐标轴虚线
            if (i != yLabels.length - 1) {
                drawGridLines(canvas, paddingLeft, axisY + paddingTop, width - paddingRight, axisY + paddingTop);
            }
        }

        // 画坐标文字
        labelPaint.setStrokeWidth(1);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_12sp));
        for (int i = 0; i < yLabels.length; i++) {
            // Each label is right-aligned 10 pixels left of the y axis with its baseline on its
            // grid line, so the first label sits at the top.
            canvas.drawText(yLabels[i] + "", paddingLeft - 10, (i * yStep) + paddingTop, labelPaint);
        }


        // Spacing of the x labels, equal to the toPoints step when labels and values have the same
        // count; each label is shifted 20 dp right and placed 20 dp below the x axis.
        float lines = chartWidth / (labels.size() - 1);
        for (int i = 0; i < labels.size(); i++) {
            canvas.drawText(labels.get(i), paddingLeft + i * lines + DisplayUtils.dp2px(context, 20),
                    height - paddingBottom + DisplayUtils.dp2px(context, 20), labelPaint);
        }

    }


    /**
     * 画趋势线
     */
    private void drawTrendLine(Canvas canvas) {
        Path linePath = new Path();
        linePaint.setStrokeWidth(4);
        // Points are joined in list order with straight segments; the first one only starts the
        // path.
        Point[] lineTrendPoint = toPoints(values, chartHeight, chartWidth, maxValue, paddingLeft, paddingTop);
        for (int i = 0; i < lineTrendPoint.length; i++) {
            Point point = lineTrendPoint[i];
            if (i == 0) {
                linePath.moveTo(point.x, point.y);
            } else {
                linePath.lineTo(point.x, point.y);
            }
        }
        canvas.drawPath(linePath, linePaint);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        if (labelPaint == null) {
            labelPaint = new Paint();
        }
        stylePaint(labelPaint, R.color.rgb666666);

        if (axisPaint == null) {
            axisPaint = new Paint();
        }
        stylePaint(axisPaint, R.color.rgbdedede);


        if (linePaint == null) {
            linePaint = new Paint();
        }
        stylePaint(linePaint, R.color.rgb4ec2ff);

        if (guidePaint == null) {
            guidePaint = new Paint();
        }
        stylePaint(guidePaint, R.color.rgbdedede);

        if (gridPaint == null) {
            gridPaint = new Paint();
        }
        stylePaint(gridPaint, R.color.rgbdedede);

        if (areaPaint == null) {
            areaPaint = new Paint();
        }
        stylePaint(areaPaint, R.color.rgbaa63c9ff);
    }


    /**
     * 设置画笔样式
     */
    private void stylePaint(Paint paint, int colorId) {
        // Every paint gets stroke style here; drawArea switches areaPaint to fill before use.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(context.getResources().getColor(colorId));
    }

    /**
     * 更新图表大小
     */
    private void updateChartSize() {
        chartWidth = width - paddingLeft - paddingRight;
        chartHeight = height - paddingTop - paddingBottom;
    }

    /**
     * 把数据转化为点
     */
    public Point[] toPoints(List<Integer> values, float height, float width, int maxValue,
                            float paddingLeft, float paddingTop) {
        // The step spreads the values evenly across the plot width, with the first at paddingLeft
        // and the last at the right edge of the plot.
        float step = width / (values.size() - 1);

        Point[] pointArray = new Point[values.size()];
        for (int i = 0; i < values.size(); i++) {
            float value = values.get(i);
            float x = i * step + paddingLeft;
            // y is measured down from the top: with chartHeight 200, paddingTop 40, maxValue 100
            // and value 50, y = 240 - 50 / 0.5 = 140, the middle of the plot; values above
            // maxValue land above the plot top.
            float y = height + paddingTop - (float) (value / ((double) maxValue / height));
            pointArray[i] = new Point((int) x, (int) y);
        }
        return pointArray;
    }


    /**
     * 画网格线
     */
    public void drawGridLines(Canvas canvas, float startX, float startY, float endX, float endY) {
        int dashWidth = DisplayUtils.dp2px(context, 2);
        int dashGap = DisplayUtils.dp2px(context, 2);
        gridPaint.setStrokeWidth(2);
        canvas.save();
        float[] points = new float[4];
        points[0] = startX;
        points[1] = startY;
        points[2] = startX + dashWidth;
        points[3] = endY;
        for (float i = 0f; i <= (endX - startX); ) {
            canvas.drawLines(points, gridPaint);
            canvas.translate((dashWidth + dashGap), 0f);
            i += (dashWidth + dashGap);
        }
        canvas.restore();
    }


    /**
     * The arguments are copied into the view's own lists, so later changes to them do not reach
     * the chart until setData is called again.
     */
    public void setData(List<Integer> values, List<String> labels) {
        this.values.clear();
        this.values.addAll(values);
        this.labels.clear();
        this.labels.addAll(labels);
        invalidate();

    }


    /**
     * Builds a closed shape along the points, then down from the last point to the x axis, back
     * along the axis to below the first point, and closed up to the start.
     */
    private void drawArea(Canvas canvas) {
        // Recomputed from the same inputs as drawTrendLine, so the area's top edge matches the
        // drawn line.
        points = getPointList();
        // With no values, nothing is filled.
        if (points.isEmpty()) {
            return;
        }

        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);

        for (int i = 1; i < values.size(); i++) {
            if (i == values.size() - 1) {
                path.lineTo(points.get(i).x + 0, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }

        path.lineTo(points.get(points.size() - 1).x + 0, height - paddingBottom);
        path.lineTo(points.get(0).x, height - paddingBottom);
        path.close();

        areaPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, areaPaint);
    }


    private List<Point> getPointList() {
        return Arrays.asList(toPoints(values, chartHeight, chartWidth,
                maxValue, paddingLeft, paddingTop));


    }


}
