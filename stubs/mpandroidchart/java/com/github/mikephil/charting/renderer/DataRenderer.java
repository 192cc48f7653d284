// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a chart's data sets, and their values above the points, onto the content area. */
public abstract class DataRenderer {

    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public Paint getPaintRender() {
        return mRenderPaint;
    }

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    protected void applyValueTextStyle(IDataSet<?> set) {
        mValuePaint.setColor(set.getValueTextColor());
        // The size is converted from dp on every draw, while MPAndroidChart takes the set's size
        // as pixels.
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
    }
}
