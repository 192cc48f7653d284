/*
 * Replaces only drawBar of CustomBarChartRenderer, which still picks colours and rectangles;
 * RoundBarRenderer builds its range bars on this shape.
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
 * Bars with both ends rounded into half circles, like a cylinder seen from the side.
 */
public class CylinderBarRenderer extends CustomBarChartRenderer {

    public CylinderBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawBar(Canvas c, RectF rect, IBarDataSet dataSet, BarEntry entry) {
        if (rect.height() <= 0f || rect.width() <= 0f) {
            return;
        }
        // The radius is half the shorter side. A 20x100px bar gets 10, giving half-circle ends; a
        // 20x8px bar gets 4, so a short bar becomes a pill instead of overflowing.
        float r = Math.min(rect.width(), rect.height()) / 2f;
        c.drawRoundRect(rect, r, r, mRenderPaint);
    }
}
