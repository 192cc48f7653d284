/*
 * Sets up an MPAndroidChart bar chart as a display-only view over seven x slots and fills it with
 * one colored data set. The constructor caches the chart's axes and applies all styling once.
 * After that, showBarChart can be called with paired x and y lists plus day labels, and each call
 * replaces the chart's data. Touch, drag, scale and pinch zoom are all switched off, so users
 * can't interact with the chart.
 */
package com.bravalia.module.religion.chart;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class PrayRecordManager {
    private BarChart barChart;
    private XAxis xAxis;
    private YAxis leftAxis, rightAxis;

    public PrayRecordManager(BarChart barChart) {
        this.barChart = barChart;
        leftAxis = this.barChart.getAxisLeft();
        rightAxis = this.barChart.getAxisRight();
        xAxis = this.barChart.getXAxis();
        // The axis fields must be assigned before this call, because the styling below
        // dereferences them.
        initLineChart();
    }

    private void initLineChart() {
        this.barChart.setExtraTopOffset(10f);
        this.barChart.setExtraBottomOffset(20f);
        this.barChart.setExtraLeftOffset(20f);
        this.barChart.setExtraRightOffset(20f);
        this.barChart.getDescription().setEnabled(false);
        this.barChart.setTouchEnabled(false);
        this.barChart.setDragEnabled(false);
        this.barChart.setScaleEnabled(false);
        this.barChart.setPinchZoom(false);
        this.barChart.setDrawGridBackground(false);
        this.barChart.setDrawBorders(false);

        this.barChart.animateY(500, Easing.Linear);
        this.barChart.animateX(500, Easing.Linear);

        Legend legend = this.barChart.getLegend();
        legend.setEnabled(false);

        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(12f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#64DA83"));
        xAxis.setAxisLineWidth(2);
        // With a range of -0.5 to 6.5 and granularity 1, the integer positions 0 through 6 each
        // get a centered slot with half a unit of padding on either side. This keeps bars at x 0
        // and x 6 from being clipped at the edges.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(6.5f);
        xAxis.setGranularity(1f);
        xAxis.setYOffset(10f);

        // Both value axes are hidden, but their minimum of 0 still anchors every bar at zero
        // height.
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0);
        rightAxis.setAxisMinimum(0);
        rightAxis.setEnabled(false);
        xAxis.setDrawGridLines(false);
        leftAxis.setDrawGridLines(false);
    }

    private void initBarDataSet(BarDataSet barDataSet, int color) {
        barDataSet.setColor(color);
        barDataSet.setValueTextColor(Color.WHITE);
        barDataSet.setValueTextSize(14f);
    }

    /**
     * x and y are read pairwise by index, so y needs at least as many elements as x, and any extra
     * y values are ignored.
     */
    public void showBarChart(List<Integer> x, List<Integer> y, final String[] dayOfWeek, int color) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < x.size(); i++) {
            entries.add(new BarEntry(x.get(i), y.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(entries, "");
        initBarDataSet(barDataSet, color);
        List<IBarDataSet> iBarDataSets = new ArrayList<>();
        iBarDataSets.add(barDataSet);
        BarData barData = new BarData(iBarDataSets);
        // Bar width is measured in x-axis units, so 0.15 fills 15% of each one-unit slot.
        barData.setBarWidth(0.15f);
        this.xAxis.setLabelCount(dayOfWeek.length);
        this.xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The position is truncated to an int and wrapped by the number of labels. With
                // seven names, x 0 to 6 map directly and x 7 would reuse name 0. An empty array
                // makes the modulo divide by zero.
                return dayOfWeek[(int) value % dayOfWeek.length];
            }
        });

        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values drawn above the bars drop their fraction, so 3.0 is shown as "3".
                return String.valueOf((int) value);
            }
        });

        // Replaces whatever data the chart held before.
        barChart.setData(barData);
    }
}
