package com.bravalia.commonui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bars whose top corners are rounded by half the bar width, or by the bar height when that is
 * smaller; the bottom stays square on the axis.
 */
public class RoundTopBarRenderer extends CustomBarChartRenderer {

    private final Path mPath = new Path();

    public RoundTopBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawBar(Canvas c, RectF rect, IBarDataSet dataSet, BarEntry entry) {
        if (rect.height() <= 0f || rect.width() <= 0f) {
            return;
        }
        float r = Math.min(rect.width() / 2f, rect.height());
        mPath.reset();
        mPath.addRoundRect(rect, new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        c.drawPath(mPath, mRenderPaint);
    }
}
