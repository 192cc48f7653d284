/*
 * Sets up an MPAndroidChart line chart for display only, with a dark background, hidden axes,
 * legend and description, and empty no-data text. The x axis covers 0 to 1439, one slot per minute
 * of a day. The line color and fill drawable are only stored in protected fields here, and
 * mLineData is created before initView runs.
 */
package com.bravalia.commonui.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.bravalia.commonui.R;

public class BaseLineChart extends LineChart {

    protected int mLineColor;
    protected Drawable mFillDrawable;
    protected LineDataSet mLineDataSet;
    protected LineData mLineData;

    public BaseLineChart(Context context) {
        this(context, null);
    }

    public BaseLineChart(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute to the LineChart constructor.
        this(context, attrs, -1);
    }

    public BaseLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLineData = new LineData();
        initView();
    }

    public void initView() {
        setMinOffset(0);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_131413));
        //不显示右下角的描述
        getDescription().setEnabled(false);
        //不可触摸
        setTouchEnabled(false);
        //不可拖动
        setDragEnabled(false);
        //不可缩放
        setScaleEnabled(false);
        setPinchZoom(false);
        setDrawGridBackground(false);

        XAxis xAxis = getXAxis();
        xAxis.setEnabled(false);

        YAxis yAxis = getAxisLeft();
        yAxis.setEnabled(false);

        getAxisRight().setEnabled(false);

        getLegend().setEnabled(false);

        XAxis xl = getXAxis();
        // 1439 is 23 * 60 + 59, the largest value ChartUtils.timeToIndex returns, so every minute
        // of a day has an x position.
        xl.setAxisMinimum(0f);
        xl.setAxisMaximum(1439f);

        // An empty string means nothing is drawn while the chart has no data.
        setNoDataText("");

    }

    /**
     * Only stored; nothing in this class applies it to mLineDataSet, so it must be set before any
     * code that reads mLineColor.
     */
    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        mFillDrawable = fillDrawable;
    }

    /**
     * Fixes the hidden left axis, so values outside min to max are drawn beyond the chart's edges
     * instead of rescaling it.
     */
    public void setValueRange(float min, float max) {
        YAxis axisLeft = getAxisLeft();
        axisLeft.setAxisMinimum(min);
        axisLeft.setAxisMaximum(max);

    }
}
