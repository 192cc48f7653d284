package com.bravalia.commonui.chart.data;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * The bars of one period: its time (Unix seconds), its entries and, for stacked bars, the colour
 * of each stack segment and of the selected bar's segments.
 */
public class BarChartData {

    private final long time;
    private final List<BarEntry> data;
    private int[] colors;
    private int[] highlightColors;

    public BarChartData(long time, List<BarEntry> data) {
        this.time = time;
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public List<BarEntry> getData() {
        return data;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int[] getHighlightColors() {
        return highlightColors;
    }

    public void setHighlightColors(int[] highlightColors) {
        this.highlightColors = highlightColors;
    }
}
