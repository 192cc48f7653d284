/*
 * Sets up an MPAndroidChart bar chart for display only: touch, drag, scaling, axes, legend and
 * description are all off, and the x axis starts out with 24 slots. setBarType picks the renderer
 * that draws the bars. setData copies the time, entries and colors from a BarChartData into one
 * BarDataSet inside the reused mBarData. setValueRange and setCount fix the y and x ranges. Range
 * colors are only stored in a list here and handed out through getRangeColors.
 */
package com.bravalia.commonui.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.bravalia.commonui.R;
import com.bravalia.commonui.chart.data.BarChartData;
import com.bravalia.commonui.chart.data.RangeColor;
import com.bravalia.commonui.chart.renderer.CircleBarRenderer;
import com.bravalia.commonui.chart.renderer.CustomBarChartRenderer;
import com.bravalia.commonui.chart.renderer.CylinderBarRenderer;
import com.bravalia.commonui.chart.renderer.RoundBarRenderer;
import com.bravalia.commonui.chart.renderer.RoundTopBarRenderer;

import java.util.ArrayList;
import java.util.List;

public class BaseBarChart extends BarChart {

    /**
     * These values are compared in setBarType, and any value other than 1 to 4 falls through to
     * CustomBarChartRenderer.
     */
    public static int BAR_TYPE_NORMAL = 0;
    public static int BAR_TYPE_ROUND_TOP = 1;
    public static int BAR_TYPE_RANGE = 2;
    public static int BAR_TYPE_CIRCLE = 3;
    public static int BAR_TYPE_CYLINDER = 4;

    /**
     * Seconds since the epoch, not milliseconds; it starts at construction time and setData
     * replaces it with the data's time.
     */
    protected long mTime = System.currentTimeMillis() / 1000L;
    /**
     * Created once in the constructor and reused by every setData call, which clears its data sets
     * before adding the new one.
     */
    protected BarData mBarData;
    protected BarDataSet mBarDataSet;

    private List<RangeColor> mRangeColors = new ArrayList<>();

    public BaseBarChart(Context context) {
        this(context, null);
    }

    public BaseBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarData = new BarData();
        // Runs after mBarData is assigned, so the chart's settings are in place before any data
        // arrives.
        initView();
    }

    public void initView() {
        setMinOffset(0f);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_fffffd));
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
        // A range of -0.5 to 23.5 centres 24 bars at x 0 to 23 with half a slot of margin on each
        // side; setCount replaces this range.
        xl.setAxisMinimum(-0.5f);
        xl.setAxisMaximum(23.5f);
    }

    public void setBarType(int type) {
        if (type == BAR_TYPE_ROUND_TOP) {
            // Each renderer is built from this chart's own animator and viewport handler, so it
            // draws with the chart's current scale and animation.
            setRenderer(new RoundTopBarRenderer(this, mAnimator, mViewPortHandler));
        } else if (type == BAR_TYPE_RANGE) {
            setRenderer(new RoundBarRenderer(this, mAnimator, mViewPortHandler));
        } else if (type == BAR_TYPE_CIRCLE) {
            setRenderer(new CircleBarRenderer(this, mAnimator, mViewPortHandler));
        } else if (type == BAR_TYPE_CYLINDER) {
            setRenderer(new CylinderBarRenderer(this, mAnimator, mViewPortHandler));
        } else {
            setRenderer(new CustomBarChartRenderer(this, mAnimator, mViewPortHandler));
        }
    }

    public void setData(final BarChartData data) {
        mTime = data.getTime();
        final List<BarEntry> barEntries = data.getData();
        // When the entries are null or empty, the previous data set stays in mBarData and is drawn
        // again; only mTime changes.
        if (barEntries != null && barEntries.size() > 0) {
            mBarDataSet = new BarDataSet(barEntries, "");
            mBarData.getDataSets().clear();
            mBarData.addDataSet(mBarDataSet);
            mBarData.setDrawValues(false);
        }

        if (data.getColors() != null && data.getColors().length > 0) {
            // Colors need an existing data set: on a first call with no entries mBarDataSet is
            // still null and the colors are dropped, and on a later empty call they recolor the
            // old bars.
            if (mBarDataSet != null) {
                mBarDataSet.setColors(data.getColors());
            }
        }
        // This resolves to BarChart's setData(BarData) overload, not to this method, so it does
        // not recurse.
        setData(mBarData);
    }

    public void setValueRange(float min, float max) {
        YAxis axisLeft = getAxisLeft();
        axisLeft.setAxisMinimum(min);
        axisLeft.setAxisMaximum(max);
    }

    public void setCount(int count) {
        XAxis xl = getXAxis();
        xl.setAxisMinimum(-0.5f);
        // Example: a count of 7 gives a range of -0.5 to 6.5, which holds bars at x 0 to 6.
        xl.setAxisMaximum(count - 0.5f);
    }

    public void addRangeColor(RangeColor color) {
        mRangeColors.add(color);
    }

    /**
     * Returns the field itself, so callers that add to or clear this list change the chart's
     * stored range colors.
     */
    public List<RangeColor> getRangeColors() {
        return mRangeColors;
    }


}
