// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Joins each set's points in x order, straight or, in the bezier modes, with curves whose control
 * points lie cubicIntensity of the way along each segment; fills below the line when asked.
 */
public class LineChartRenderer extends DataRenderer {

    protected final LineDataProvider mChart;
    protected final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    /** The pixel points of a set, as x, y pairs, up to the animation's x phase. */
    protected float[] pixelPoints(ILineDataSet set, Transformer trans) {
        int count = Math.max(1, Math.round(set.getEntryCount() * mAnimator.getPhaseX()));
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);
        return pts;
    }

    protected Path linePath(ILineDataSet set, float[] pts) {
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        boolean curved = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
        for (int i = 2; i < pts.length; i += 2) {
            float px = pts[i - 2], py = pts[i - 1], x = pts[i], y = pts[i + 1];
            if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, py);
                path.lineTo(x, y);
            } else if (curved) {
                // Both bezier modes draw this same curve here; MPAndroidChart builds cubic control
                // points from the neighbouring points, and places horizontal ones at the segment's
                // middle x without using the intensity.
                float dx = (x - px) * set.getCubicIntensity();
                path.cubicTo(px + dx, py, x - dx, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        float[] pts = pixelPoints(set, trans);
        Path line = linePath(set, pts);
        if (set.isDrawFilledEnabled() && pts.length >= 4) {
            Path fill = new Path(line);
            // The fill always reaches the content bottom here, while MPAndroidChart fills down to
            // a level given by its fill formatter, which can lie above the bottom.
            float bottom = mViewPortHandler.contentBottom();
            fill.lineTo(pts[pts.length - 2], bottom);
            fill.lineTo(pts[0], bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = c.save();
                c.clipPath(fill);
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) bottom);
                drawable.draw(c);
                c.restoreToCount(save);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setColor(set.getColor());
        c.drawPath(line, mRenderPaint);
        mRenderPaint.setStyle(Paint.Style.FILL);
        if (set.isDrawCirclesEnabled()) {
            for (int i = 0; i < pts.length; i += 2) {
                // Circles are solid here, while MPAndroidChart by default also draws a hole in
                // each, in a hole colour of its own.
                mCirclePaint.setColor(set.getCircleColor(i / 2));
                c.drawCircle(pts[i], pts[i + 1], set.getCircleRadius(), mCirclePaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled() || !set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            float[] pts = pixelPoints(set, mChart.getTransformer(set.getAxisDependency()));
            for (int i = 0; i < pts.length; i += 2) {
                Entry e = set.getEntryForIndex(i / 2);
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY()), pts[i],
                        pts[i + 1] - set.getCircleRadius() - 2f, mValuePaint);
            }
        }
    }
}
