/*
 * Draws count + 1 ticks spaced 10dp apart, shifted so that tick index sits on the centre line, and
 * turns horizontal drags into new index values. setValue fixes the range and the starting index.
 * The touch handler moves the index and notifies the listener. onDraw renders from min, step and
 * index alone, so each change needs only an invalidate.
 */
package com.bravalia.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.bravalia.commonui.utils.UIHelper
import java.util.Locale
import kotlin.math.roundToInt

/**
 * A horizontal ruler from min to max in steps: the value under the centre line is the chosen
 * one. Dragging moves the scale one step per tick spacing; each change of value is reported.
 * Every tenth tick is long and labelled.
 */
class RulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnValueChangeListener {
        fun onValueChange(value: Float)
    }

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        strokeWidth = UIHelper.dp2px(1f).toFloat()
        textSize = UIHelper.dp2px(12f).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#24D1BD")
        strokeWidth = UIHelper.dp2px(3f).toFloat()
    }
    private val spacing = UIHelper.dp2px(10f).toFloat()
    private var min = 0f
    private var max = 100f
    private var step = 1f
    private var index = 0
    private var downX = 0f
    private var downIndex = 0
    private var listener: OnValueChangeListener? = null

    /**
     * The number of steps between min and max, e.g. 30 to 200 by 0.5 gives 340, so 341 ticks.
     */
    private val count get() = ((max - min) / step).roundToInt()

    private val value: Float get() = min + index * step

    /**
     * A value outside min..max is moved to the nearer end.
     */
    fun setValue(value: Float, min: Float, max: Float, step: Float) {
        this.min = min
        this.max = max
        this.step = step
        // The value snaps to the nearest step, e.g. 65.3 with min 30 and step 0.5 gives index 71
        // and value 65.5.
        index = ((value - min) / step).roundToInt().coerceIn(0, count)
        invalidate()
    }

    fun setOnValueChangeListener(listener: OnValueChangeListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downIndex = index
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // The offset is measured from the down position, so rounding never adds up across
                // moves. Dragging right lowers the index, e.g. 95 px at a 30 px spacing moves it
                // back 3 steps.
                val newIndex = (downIndex - ((event.x - downX) / spacing).roundToInt()).coerceIn(0, count)
                if (newIndex != index) {
                    index = newIndex
                    invalidate()
                    listener?.onValueChange(value)
                }
            }
        }
        // Returning true keeps the move and up events coming to this view.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val bottom = height.toFloat()
        val decimals = if (step < 1f) 1 else 0
        for (i in 0..count) {
            val x = centerX + (i - index) * spacing
            if (x < 0 || x > width) continue
            // Long ticks fall on every tenth index counted from min, e.g. min 30 with step 0.5
            // labels 30, 35, 40.
            val isLongTick = i % 10 == 0
            val length = if (isLongTick) height / 2f else height / 4f
            canvas.drawLine(x, 0f, x, length, tickPaint)
            if (isLongTick) {
                // Locale.US keeps a dot as the decimal mark, and the baseline sits one descent
                // above the bottom so labels stay inside the view.
                canvas.drawText(String.format(Locale.US, "%.${decimals}f", min + i * step), x, bottom - tickPaint.descent(), tickPaint)
            }
        }
        canvas.drawLine(centerX, 0f, centerX, height * 0.6f, indicatorPaint)
    }
}
