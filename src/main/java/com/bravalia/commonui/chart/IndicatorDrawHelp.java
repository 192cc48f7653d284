/*
 * Draws the selection indicator for the chart: a vertical line at the indicator's x, and a band
 * across the bottom of the view with a curved bump under that x, topped by a filled circle. The
 * three paints are set up once from color resources, and only the line color can be changed later.
 */
package com.bravalia.commonui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.bravalia.commonui.R;
import com.bravalia.commonui.utils.UIHelper;

public class IndicatorDrawHelp {

    private final float mIndicatorHeight = UIHelper.dp2px(28);
    private final float mIndicatorRadius = UIHelper.dp2px(10); // 指示圆半径

    // 指示圆、底部背景和指示线画笔
    private final Paint mPaintBigRound;
    private final Paint mPaintIndicatorBg;
    private final Paint mPaintIndicator;

    public IndicatorDrawHelp(Context context) {

        mPaintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintIndicator.setColor(ContextCompat.getColor(context, R.color.color_eeeeef));
        mPaintIndicator.setStrokeWidth(1);

        mPaintBigRound = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBigRound.setColor(ContextCompat.getColor(context, R.color.color_fffffe));
        mPaintBigRound.setStyle(Paint.Style.FILL);

        mPaintIndicatorBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintIndicatorBg.setStyle(Paint.Style.FILL);
        mPaintIndicatorBg.setStrokeWidth(UIHelper.dp2px(1));
        mPaintIndicatorBg.setColor(ContextCompat.getColor(context, R.color.SysBgPrimary));
    }

    public void drawIndicatorLine(Canvas canvas, float top, float bottom, float x) {
        canvas.drawLine(x, top, x, bottom, mPaintIndicator);
    }

    public void drawIndicatorCircle(Canvas canvas, float viewHeight, float viewWidth, float x) {

        // The band top lies 24dp above the bottom of the view; the quad curve between x-12dp and
        // x+12dp bulges up toward a control point 16dp higher, forming the bump.
        float top = viewHeight - mIndicatorHeight + UIHelper.dp2px(4);
        Path path = new Path();
        path.moveTo(0, top);
        path.lineTo(x - UIHelper.dp2px(12), top);
        path.quadTo(x, top - UIHelper.dp2px(16), x + UIHelper.dp2px(12), top);
        path.lineTo(viewWidth, top);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(0, viewHeight);

        canvas.drawPath(path, mPaintIndicatorBg);

        // The circle spans from 28dp to 8dp above the bottom, so its top rises 4dp above the flat
        // band edge and sits inside the bump.
        canvas.drawCircle(x, viewHeight - mIndicatorHeight + mIndicatorRadius, mIndicatorRadius, mPaintBigRound);

    }

    public void setIndicatorColor(int color) {
        mPaintIndicator.setColor(color);
    }

}
