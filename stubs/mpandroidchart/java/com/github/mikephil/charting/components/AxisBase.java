// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Range, labels, grid and axis line of one axis. */
public abstract class AxisBase extends ComponentBase {

    protected ValueFormatter mValueFormatter;
    protected int mAxisLineColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    protected int mGridColor = Color.GRAY;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected int mLabelCount = 6;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisRange = 0f;

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Takes the data's range where no bound was set; an empty range is widened by one each way. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (min == max) {
            min -= 1f;
            max += 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setLabelCount(int count) {
        // The count is only raised to at least one, while MPAndroidChart clamps it to between 2
        // and 25.
        mLabelCount = Math.max(1, count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter();
        }
        return mValueFormatter;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /**
     * The values that get a label: steps of range / labelCount, never finer than the granularity
     * when one is set, starting at the first step on or after the minimum.
     */
    public float[] computeLabelValues() {
        float range = mAxisMaximum - mAxisMinimum;
        if (range <= 0f || mLabelCount <= 0) {
            return new float[]{mAxisMinimum};
        }
        // The step is used as it is, so a range of 20 over 6 labels gives steps of about 3.33,
        // while MPAndroidChart first rounds the step to one significant digit, which gives 3.
        float interval = range / mLabelCount;
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        if (mGranularityEnabled) {
            interval = (float) Math.ceil(interval / mGranularity) * mGranularity;
        }
        double first = Math.ceil(mAxisMinimum / interval) * interval;
        int n = 0;
        for (double v = first; v <= mAxisMaximum + 1e-4; v += interval) {
            n++;
        }
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = (float) (first + i * interval);
        }
        return values;
    }
}
