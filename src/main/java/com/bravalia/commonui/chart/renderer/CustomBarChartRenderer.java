package com.bravalia.commonui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.bravalia.commonui.chart.BaseBarChart;
import com.bravalia.commonui.chart.IndicatorBarChart;
import com.bravalia.commonui.chart.data.BarChartData;
import com.bravalia.commonui.chart.data.RangeColor;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Square bars in the colours the chart asks for. A data set whose own colour is transparent (the
 * indicator chart's slot placeholders) is not drawn. The chart's range colours colour a bar by its
 * value, except in the first of several data sets, which keeps its own colour (a background
 * row). The selected bar of an IndicatorBarChart takes the highlight colours. Stacked bars draw
 * their segments one above the other in the set's colours. Subclasses change the shape.
 */
public class CustomBarChartRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer {

    protected final BaseBarChart mBaseChart;

    public CustomBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mBaseChart = chart instanceof BaseBarChart ? (BaseBarChart) chart : null;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        if (Color.alpha(dataSet.getColor()) == 0) {
            return;
        }
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float halfWidth = mChart.getBarData().getBarWidth() / 2f;
        boolean useRanges = index > 0 || mChart.getBarData().getDataSetCount() == 1;
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            boolean selected = isSelected(e);
            float[] vals = e.getYVals();
            if (vals == null) {
                prepareBarRect(e.getX(), 0f, e.getY(), halfWidth, trans);
                mRenderPaint.setColor(barColor(dataSet, j, e.getY(), selected, useRanges));
                drawBar(c, mBarRect, dataSet, e);
            } else {
                drawStack(c, dataSet, e, vals, selected, halfWidth, trans);
            }
        }
    }

    protected void drawStack(Canvas c, IBarDataSet dataSet, BarEntry e, float[] vals, boolean selected,
                             float halfWidth, Transformer trans) {
        int[] highlight = highlightColors();
        float from = 0f;
        for (int k = 0; k < vals.length; k++) {
            prepareBarRect(e.getX(), from, from + vals[k], halfWidth, trans);
            from += vals[k];
            mRenderPaint.setColor(selected && highlight != null && k < highlight.length
                    ? highlight[k] : dataSet.getColor(k));
            drawBar(c, mBarRect, dataSet, e);
        }
    }

    protected boolean isSelected(BarEntry e) {
        return mBaseChart instanceof IndicatorBarChart && ((IndicatorBarChart) mBaseChart).getSelectedEntry() == e;
    }

    private int[] highlightColors() {
        if (mBaseChart instanceof IndicatorBarChart) {
            BarChartData data = ((IndicatorBarChart) mBaseChart).getBarChartData();
            return data != null ? data.getHighlightColors() : null;
        }
        return null;
    }

    /**
     * The colour of a single-value bar: the first range colour holding value, else the set's.
     */
    protected int barColor(IBarDataSet dataSet, int entryIndex, float value, boolean selected, boolean useRanges) {
        List<RangeColor> ranges = mBaseChart != null ? mBaseChart.getRangeColors() : null;
        if (useRanges && ranges != null) {
            for (RangeColor range : ranges) {
                if (range.contains(value)) {
                    return selected ? range.getHighlightColor() : range.getColor();
                }
            }
        }
        return selected ? dataSet.getHighLightColor() : dataSet.getColor(entryIndex);
    }

    @Override
    protected void drawBar(Canvas c, RectF rect, IBarDataSet dataSet, BarEntry entry) {
        if (rect.height() > 0f && rect.width() > 0f) {
            c.drawRect(rect, mRenderPaint);
        }
    }
}
