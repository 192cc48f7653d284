/*
 * Draws a list of entries as a polyline whose visible length grows with an animated progress
 * fraction, so the curve is revealed from its first point onward. setData stores the points and
 * hides them by resetting progress, setValueRange fixes the vertical scale, and startAnim drives
 * progress from 0 to 1 over its duration. pauseAnim and resumeAnim act only on the current
 * animator, and onDraw reads entries, min, max and progress on every redraw.
 */
package com.bravalia.feature.sport.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.github.mikephil.charting.data.Entry

/**
 * The curve under the trail replay: it draws itself from left to right while the replay runs,
 * and pauses with it.
 */
class TrailChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f; style = Paint.Style.STROKE }
    private var entries: List<Entry> = emptyList()
    private var min = 0f
    private var max = 1f
    private var progress = 0f
    private var animator: ValueAnimator? = null

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setValueRange(min: Float, max: Float) {
        this.min = min
        // A max not above min would leave a zero or negative span to divide by in onDraw; for
        // example min 5 and max 5 becomes the range 5 to 6.
        this.max = if (max > min) max else min + 1
    }

    fun setData(entries: List<Entry>) {
        this.entries = entries
        // At progress 0 onDraw shows nothing, so new points stay hidden until startAnim runs.
        progress = 0f
        invalidate()
    }

    /** Draws the curve out over the replay's 12 seconds. */
    fun startAnim() {
        // Cancelling first keeps an earlier animator from still writing progress alongside the new
        // one.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 12_000
            interpolator = LinearInterpolator()
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    fun pauseAnim() {
        animator?.pause()
    }

    fun resumeAnim() {
        animator?.resume()
    }

    fun clear() {
        animator?.cancel()
        entries = emptyList()
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The number of points revealed so far: 50 entries at progress 0.5 gives 25, and fewer
        // than two leaves no segment to draw.
        val shown = (entries.size * progress).toInt()
        if (shown < 2) return
        // The x values are scaled against the last entry's x, which assumes they rise along the
        // list; the floor of 1 keeps the divisor from being zero or tiny.
        val last = entries.last().x.coerceAtLeast(1f)
        for (i in 1 until shown) {
            val a = entries[i - 1]
            val b = entries[i]
            // Canvas y grows downward, so a value equal to min lands on the bottom edge and one
            // equal to max on the top edge.
            canvas.drawLine(a.x / last * width, height - (a.y - min) / (max - min) * height,
                b.x / last * width, height - (b.y - min) / (max - min) * height, paint)
        }
    }
}
