// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with an x axis and two y axes. The content area is the view less the room for the
 * enabled axes' labels, the extra offsets and at least the minimum offset; setViewPortOffsets
 * fixes it instead. Axes without a set bound take the data's range.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {

    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected float mMinOffset = 15f;
    protected boolean mCustomViewPortEnabled = false;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    /**
     * Drag, scale and pinch-zoom settings are only stored: this stub has no touch handling,
     * whereas MPAndroidChart's bar and line charts pan and zoom by gesture.
     */
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mBorderPaint = new Paint();
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
    }

    {
        // Runs after Chart's constructor, which calls init() before these fields exist.
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public float getXChartMin() {
        return mXAxis.mAxisMinimum;
    }

    @Override
    public float getXChartMax() {
        return mXAxis.mAxisMaximum;
    }

    /** The data's x range as the x axis should hold it; bar charts widen it by half a bar. */
    protected float[] dataXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    protected void calcMinMax() {
        mData.calcMinMax();
        float[] x = dataXRange();
        mXAxis.calculate(x[0], x[1]);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        calculateOffsets();
    }

    @Override
    protected void calculateOffsets() {
        if (!mCustomViewPortEnabled) {
            float left = 0f, top = 0f, right = 0f, bottom = 0f;
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
                left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2f;
            }
            if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
                right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * 2f;
            }
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                mAxisPaint.setTextSize(mXAxis.getTextSize());
                float height = Utils.calcTextHeight(mAxisPaint) + mXAxis.getYOffset();
                XAxis.XAxisPosition pos = mXAxis.getPosition();
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    bottom += height;
                }
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    top += height;
                }
            }
            float minOffset = Utils.convertDpToPixel(mMinOffset);
            mViewPortHandler.restrainViewPort(
                    Math.max(minOffset, left + mExtraLeftOffset),
                    Math.max(minOffset, top + mExtraTopOffset),
                    Math.max(minOffset, right + mExtraRightOffset),
                    Math.max(minOffset, bottom + mExtraBottomOffset));
        }
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    private float maxLabelWidth(AxisBase axis) {
        mAxisPaint.setTextSize(axis.getTextSize());
        float max = 0f;
        for (float v : axis.computeLabelValues()) {
            max = Math.max(max, mAxisPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return max;
    }

    /** Fixes the content area's offsets, in pixels, in place of the computed ones. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        post(() -> {
            mViewPortHandler.restrainViewPort(left, top, right, bottom);
            prepareValuePxMatrix();
            invalidate();
        });
    }

    public void resetViewPortOffsets() {
        mCustomViewPortEnabled = false;
        calculateOffsets();
    }

    /** The minimum room, in dp, kept on each side of the content. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public float getMinOffset() {
        return mMinOffset;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            super.onDraw(canvas);
            return;
        }
        if (mViewPortHandler.getChartWidth() != getWidth() || mViewPortHandler.getChartHeight() != getHeight()) {
            mViewPortHandler.setChartDimens(getWidth(), getHeight());
            calculateOffsets();
        }
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        if (mRenderer != null) {
            int save = canvas.save();
            canvas.clipRect(mViewPortHandler.getContentRect());
            mRenderer.drawData(canvas);
            canvas.restoreToCount(save);
            mRenderer.drawValues(canvas);
        }
        drawDescription(canvas);
    }

    private void drawXAxis(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        Transformer trans = mLeftAxisTransformer;
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        // BOTH_SIDED reserves room above and below in calculateOffsets, but here the axis line and
        // labels are drawn only at the top, while MPAndroidChart draws them on both sides.
        boolean atBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
        float[] values = mXAxis.computeLabelValues();
        if (mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mXAxis.getGridColor());
            // Grid lines are always 1 px wide here, while MPAndroidChart takes the width from the
            // axis's grid line width setting.
            mAxisPaint.setStrokeWidth(1f);
            for (float v : values) {
                float x = trans.xToPixel(v);
                c.drawLine(x, top, x, bottom, mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getAxisLineWidth()));
            float y = atBottom ? bottom : top;
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            mAxisPaint.setColor(mXAxis.getTextColor());
            mAxisPaint.setTextSize(mXAxis.getTextSize());
            mAxisPaint.setTextAlign(Paint.Align.CENTER);
            float textHeight = Utils.calcTextHeight(mAxisPaint);
            float y = atBottom ? bottom + mXAxis.getYOffset() + textHeight - mAxisPaint.descent()
                    : top - mXAxis.getYOffset() - mAxisPaint.descent();
            for (float v : values) {
                c.drawText(mXAxis.getValueFormatter().getFormattedValue(v), trans.xToPixel(v), y, mAxisPaint);
            }
        }
    }

    private void drawYAxis(Canvas c, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        Transformer trans = getTransformer(axis.getAxisDependency());
        float[] values = axis.computeLabelValues();
        float l = mViewPortHandler.contentLeft();
        float r = mViewPortHandler.contentRight();
        if (axis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(axis.getGridColor());
            // Fixed at 1 px, as for the x axis grid.
            mAxisPaint.setStrokeWidth(1f);
            for (float v : values) {
                float y = trans.yToPixel(v);
                c.drawLine(l, y, r, y, mAxisPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getAxisLineWidth()));
            float x = left ? l : r;
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            mAxisPaint.setColor(axis.getTextColor());
            mAxisPaint.setTextSize(axis.getTextSize());
            mAxisPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? l - axis.getXOffset() : r + axis.getXOffset();
            float half = Utils.calcTextHeight(mAxisPaint) / 2f - mAxisPaint.descent();
            for (float v : values) {
                c.drawText(axis.getValueFormatter().getFormattedValue(v), x, trans.yToPixel(v) + half, mAxisPaint);
            }
        }
    }
}
