/*
 * Replaces only the shape step of CustomBarChartRenderer. The parent still picks each bar's colour
 * and rectangle, and drawBar turns that rectangle into a circle centred on its top edge.
 */
package com.bravalia.commonui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A dot the width of a bar at the top of each bar, in place of the bar.
 */
public class CircleBarRenderer extends CustomBarChartRenderer {

    public CircleBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawBar(Canvas c, RectF rect, IBarDataSet dataSet, BarEntry entry) {
        // Bars with no width or height, e.g. a value of 0, draw no dot.
        if (rect.width() <= 0f || rect.height() <= 0f) {
            return;
        }
        // A 20px-wide bar gets a 10px radius, so the dot reaches 10px above the bar's top and to
        // both of its sides.
        float r = rect.width() / 2f;
        c.drawCircle(rect.centerX(), rect.top, r, mRenderPaint);
    }
}
