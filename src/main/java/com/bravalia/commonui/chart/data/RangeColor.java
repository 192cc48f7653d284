/*
 * Holds one immutable value band with its normal and selected colours.
 * CustomBarChartRenderer.barColor tries the chart's bands in list order and takes the first whose
 * contains accepts the value.
 */
package com.bravalia.commonui.chart.data;

/**
 * A value band min..max (both ends included) whose bars take color, or highlightColor while
 * selected.
 */
public class RangeColor {

    private final float min;
    private final float max;
    private final int color;
    private final int highlightColor;

    public RangeColor(float min, float max, int color, int highlightColor) {
        this.min = min;
        this.max = max;
        this.color = color;
        this.highlightColor = highlightColor;
    }

    public boolean contains(float value) {
        // Both ends are inclusive, so with 60..100 a value of 100 matches and 100.5 does not. NaN
        // matches no band.
        return value >= min && value <= max;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public int getColor() {
        return color;
    }

    public int getHighlightColor() {
        return highlightColor;
    }
}
