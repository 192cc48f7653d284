package com.bravalia.commonui.chart.data;

/**
 * A horizontal band min..max drawn behind a chart: a line at max in lineColor (solid, or dashed
 * for lineStyle 1) and the band in fillColor. The max is labelled as a whole number unless
 * integer is false, or by rangText when one is given.
 */
public class RangeFill {

    private final float min;
    private final float max;
    private final int lineColor;
    private final int fillColor;
    private boolean integer = true;
    private int lineStyle;
    private String rangText;
    private int rangTextColor;

    public RangeFill(float min, float max, int lineColor, int fillColor) {
        this.min = min;
        this.max = max;
        this.lineColor = lineColor;
        this.fillColor = fillColor;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public boolean isInteger() {
        return integer;
    }

    public void setInteger(boolean integer) {
        this.integer = integer;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public String getRangText() {
        return rangText;
    }

    public void setRangText(String rangText) {
        this.rangText = rangText;
    }

    public int getRangTextColor() {
        return rangTextColor;
    }

    public void setRangTextColor(int rangTextColor) {
        this.rangTextColor = rangTextColor;
    }
}
