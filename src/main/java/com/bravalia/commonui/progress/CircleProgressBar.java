package com.bravalia.commonui.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bravalia.commonui.utils.UIHelper;

/**
 * A ring that fills clockwise from the top with progressA percent (0 to 100). Setting it
 * animates to the new value unless asked not to.
 */
public class CircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progressA;
    private float shown;
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(UIHelper.dp2px(6f));
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.parseColor("#24D1BD"));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgressA() {
        return progressA;
    }

    public void setProgressA(int progress) {
        setProgressA(progress, true);
    }

    public void setProgressA(int progress, boolean animate) {
        progressA = Math.max(0, Math.min(100, progress));
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            shown = progressA;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(shown, progressA);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            shown = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth() / 2;
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(ring, 0f, 360f, false, trackPaint);
        canvas.drawArc(ring, -90f, 360f * shown / 100f, false, progressPaint);
    }
}
