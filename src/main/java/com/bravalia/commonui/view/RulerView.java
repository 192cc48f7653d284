package com.bravalia.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler: ticks from min to max in steps of per, the current value centred under a
 * marker; dragging sideways moves the value one step per 10dp and reports it.
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap = 10 * getResources().getDisplayMetrics().density;
    private float value;
    private float min;
    private float max = 100;
    private float per = 1;
    private float lastX;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(float value, float min, float max, float per) {
        this.min = min;
        this.max = max;
        this.per = per;
        this.value = clamp(value);
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        float steps = Math.round((v - min) / per);
        return Math.max(min, Math.min(max, min + steps * per));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int steps = (int) ((lastX - event.getX()) / gap);
            if (steps != 0) {
                lastX -= steps * gap;
                float next = clamp(value + steps * per);
                if (next != value) {
                    value = next;
                    invalidate();
                    if (listener != null) listener.onValueChange(value);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        int h = getHeight();
        paint.setColor(Color.GRAY);
        int half = (int) (centre / gap) + 1;
        for (int i = -half; i <= half; i++) {
            float v = value + i * per;
            if (v < min - per / 2 || v > max + per / 2) continue;
            long index = Math.round((v - min) / per);
            float x = centre + i * gap;
            canvas.drawLine(x, 0, x, index % 10 == 0 ? h / 2f : h / 4f, paint);
        }
        paint.setColor(Color.rgb(0x24, 0xD1, 0xBD));
        canvas.drawLine(centre, 0, centre, h * 0.6f, paint);
        canvas.drawText(per < 1 ? String.format(java.util.Locale.ENGLISH, "%.1f", value) : String.valueOf((int) value),
                centre, h - paint.descent(), paint);
    }
}
