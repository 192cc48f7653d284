/*
 * Draws a sine wave whose amplitude is the clamped decibel level and whose phase advances each
 * frame while running, with onDraw scheduling its own next redraw.
 */
package com.bravalia.module.ai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.sin

/**
 * The recording wave of the interpretation screens: a line across the view whose height follows
 * the last decibel reported (0 to 100), moving while the animation runs.
 */
class WaveLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    private val path = Path()
    private var level = 0f
    private var phase = 0f
    private var running = false

    fun initMice() {
        level = 0f
        phase = 0f
        invalidate()
    }

    fun setLineColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setDecibel(db: Int) {
        // Clamps before scaling, so 150 gives 1.0 and 50 gives 0.5; nothing is redrawn here, so
        // the change shows on the next draw.
        level = db.coerceIn(0, 100) / 100f
    }

    fun startAnim() {
        running = true
        postInvalidateOnAnimation()
    }

    fun stopAnim() {
        running = false
        level = 0f
        invalidate()
    }

    fun destroy() {
        running = false
    }

    override fun onDraw(canvas: Canvas) {
        val mid = height / 2f
        path.reset()
        path.moveTo(0f, mid)
        var x = 0f
        while (x <= width) {
            // The sine spans two full periods across the width, sampled every 4 pixels; at level 1
            // it reaches from the top edge to the bottom.
            path.lineTo(x, mid + mid * level * sin(x / width * 4 * PI + phase).toFloat())
            x += 4f
        }
        canvas.drawPath(path, paint)
        if (running) {
            phase += 0.2f
            postInvalidateOnAnimation()
        }
    }
}
