/*
 * One pie chart slice: its colour, share and count, plus start and sweep angles filled in by the
 * chart code, and a selected flag.
 */
package com.xc.teacher.bean;

/**
 * 饼图的一个扇区。percent 为 0~1 的占比，角度由 PieChartView.setData 计算。
 */
public class PieModel {

    private int color;
    /**
     * A share of the whole, e.g. 0.25 for a quarter of the total.
     */
    private float percent;
    private int number;
    /**
     * The angles are written through the setters by the chart code and are not parsed from the
     * server.
     */
    private float startAngle;
    private float sweepAngle;
    /**
     * There is no setter here, so it starts false and stays false unless something else sets the
     * field.
     */
    private boolean selected;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public boolean isSelected() {
        return selected;
    }
}
