// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Plain rectangular bars from 0 to y; a stacked entry is drawn as its segments one above the
 * other, segment i in colour i of its set. Subclasses change the shape through drawBar.
 */
public class BarChartRenderer extends DataRenderer {

    protected final BarDataProvider mChart;
    protected final RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set, i);
            }
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float halfWidth = mChart.getBarData().getBarWidth() / 2f;
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            float[] vals = e.getYVals();
            if (vals == null) {
                prepareBarRect(e.getX(), 0f, e.getY(), halfWidth, trans);
                mRenderPaint.setColor(dataSet.getColor(j));
                drawBar(c, mBarRect, dataSet, e);
            } else {
                float from = 0f;
                for (int k = 0; k < vals.length; k++) {
                    prepareBarRect(e.getX(), from, from + vals[k], halfWidth, trans);
                    from += vals[k];
                    mRenderPaint.setColor(dataSet.getColor(k));
                    drawBar(c, mBarRect, dataSet, e);
                }
            }
        }
    }

    /** Sets mBarRect, in pixels, to the bar at x spanning y1..y2 (scaled by the y phase). */
    protected void prepareBarRect(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        float phase = mAnimator.getPhaseY();
        mBarRect.set(x - barWidthHalf, y2 * phase, x + barWidthHalf, y1 * phase);
        trans.rectValueToPixel(mBarRect);
    }

    /** Draws one bar or stack segment in mRenderPaint. */
    protected void drawBar(Canvas c, RectF rect, IBarDataSet dataSet, BarEntry entry) {
        if (rect.height() > 0f && rect.width() > 0f) {
            c.drawRect(rect, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || !set.isVisible()) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float x = trans.xToPixel(e.getX());
                // Values always sit above the bar's top here, even for negative bars, which
                // MPAndroidChart labels below the bar.
                float y = trans.yToPixel(e.getY() * mAnimator.getPhaseY());
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x,
                        y - mValuePaint.descent() - 2f, mValuePaint);
            }
        }
    }
}
