package com.bravalia.commonui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Range bars: an entry of [min, max] is drawn from min to max with round ends, coloured by its
 * max; a single value is drawn from 0. A range too short to show keeps at least the bar width,
 * so a lone reading shows as a dot.
 */
public class RoundBarRenderer extends CylinderBarRenderer {

    public RoundBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawStack(Canvas c, IBarDataSet dataSet, BarEntry e, float[] vals, boolean selected,
                             float halfWidth, Transformer trans) {
        float low = vals[0];
        float high = vals[0];
        for (float v : vals) {
            low = Math.min(low, v);
            high = Math.max(high, v);
        }
        prepareBarRect(e.getX(), low, high, halfWidth, trans);
        if (mBarRect.height() < mBarRect.width()) {
            float cy = mBarRect.centerY();
            float half = mBarRect.width() / 2f;
            mBarRect.top = cy - half;
            mBarRect.bottom = cy + half;
        }
        mRenderPaint.setColor(barColor(dataSet, 0, high, selected, true));
        drawBar(c, mBarRect, dataSet, e);
    }
}
