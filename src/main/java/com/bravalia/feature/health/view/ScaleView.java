/*
 * Keeps one int value clamped between min and max; each setter clamps or redraws, and onDraw
 * paints only the ticks that fit around that value. A drag turns its distance from the touch-down
 * point into whole steps of TICK_SPACE pixels, sets the value from the one held at touch-down, and
 * tells the listener only when the value changes.
 */
package com.bravalia.feature.health.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ruler of whole values between a minimum and a maximum, dragged sideways to choose one; the
 * chosen value stands under the centre line. With scale type 1 the values are tenths and every
 * tenth tick is labelled with its whole number.
 */
public class ScaleView extends View {

    /** Told the value the ruler holds when set, then each value it stops on while dragged. */
    public interface OnSelectedListener {
        void onSelected(int value);
    }

    /**
     * Pixels between neighbouring values, used both to place ticks and to turn a drag into steps.
     */
    private static final float TICK_SPACE = 12f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.DKGRAY;
    private int min = 0;
    private int max = 100;
    private int value = 0;
    private int scaleType = 0;
    private float downX;
    private int downValue;
    private OnSelectedListener listener;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(28f);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setRang(int min, int max) {
        this.min = min;
        this.max = max;
        // Re-clamps the current value into the new bounds, e.g. value 150 becomes 100 after
        // setRang(0, 100).
        setValue(value);
    }

    public void setValue(int value) {
        // The listener is not called here; only setting a listener and dragging report a value.
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    public void setSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onSelected(value);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = value;
                // Returning true claims the gesture so the move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Measured from the touch-down point, not the last event, so rounding never adds
                // up; dragging left raises the value, e.g. x from 300 to 240 gives (300 - 240) /
                // 12 = 5 steps up.
                int moved = Math.round((downX - event.getX()) / TICK_SPACE);
                int old = value;
                setValue(downValue + moved);
                if (value != old && listener != null) {
                    listener.onSelected(value);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        int labelEvery = scaleType == 1 ? 10 : 5;
        // The ticks that fit in half the width, plus one so they reach past the edge; width 600
        // gives 26 each side, cut at min and max.
        int half = (int) (centre / TICK_SPACE) + 1;
        paint.setColor(Color.GRAY);
        for (int v = Math.max(min, value - half); v <= Math.min(max, value + half); v++) {
            float x = centre + (v - value) * TICK_SPACE;
            boolean labelled = v % labelEvery == 0;
            canvas.drawLine(x, 0, x, getHeight() * (labelled ? 0.45f : 0.25f), paint);
            if (labelled) {
                String label = scaleType == 1 ? String.valueOf(v / 10) : String.valueOf(v);
                canvas.drawText(label, x, getHeight() * 0.8f, paint);
            }
        }
        paint.setColor(color);
        paint.setStrokeWidth(4f);
        canvas.drawLine(centre, 0, centre, getHeight() * 0.6f, paint);
        // Reset so the next draw's ticks are hairlines again, not 4 px wide.
        paint.setStrokeWidth(0f);
    }
}
