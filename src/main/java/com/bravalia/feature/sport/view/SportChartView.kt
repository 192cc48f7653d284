/*
 * Draws a title, a polyline of values and evenly spaced labels on a plain View. Subclasses pass
 * values through show() and callers pass labels through setLabels(); each call invalidates, and
 * onDraw repaints from both lists. The height is fixed and the width comes from the parent.
 */
package com.bravalia.feature.sport.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * A workout curve: a title, the values as a line over the workout's time, and the time labels
 * under it. The sport charts each give their title, colour and values.
 */
abstract class SportChartView(context: Context, private val title: String, private val color: Int) : View(context) {
    private var labels: List<String> = emptyList()
    /** The values drawn, in time order. */
    var values: List<Float> = emptyList()
        /**
         * Only subclasses replace the values, and they do it through show().
         */
        protected set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    fun setLabels(labels: List<String>) {
        this.labels = labels
        invalidate()
    }

    protected fun show(values: List<Float>) {
        this.values = values
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always 180 dp whatever the spec says; the width follows the spec's default
        // handling.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (180 * density).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val right = width - paddingRight.toFloat()
        val top = 40 * density
        // The line area runs from 40 dp below the top to 30 dp above the bottom, leaving room for
        // the title and the labels.
        val bottom = height - 30 * density
        paint.textSize = 14 * density
        paint.color = Color.DKGRAY
        canvas.drawText(title, left, 20 * density, paint)
        paint.textSize = 11 * density
        labels.forEachIndexed { i, label ->
            val x = left + (right - left) * i / maxOf(labels.size - 1, 1)
            canvas.drawText(label, x - paint.measureText(label) / 2, height - 8 * density, paint)
        }
        // With fewer than two values, only the title and labels are drawn.
        if (values.size < 2) return
        val max = values.maxOrNull() ?: return
        val min = values.minOrNull() ?: return
        // Flat data gets a span of 1, so every point sits on the bottom edge.
        val span = if (max > min) max - min else 1f
        paint.color = color
        paint.strokeWidth = 2 * density
        for (i in 1 until values.size) {
            // Points are spaced evenly by index, not by time; the minimum value is drawn at the
            // bottom and the maximum at the top.
            val x0 = left + (right - left) * (i - 1) / (values.size - 1)
            val x1 = left + (right - left) * i / (values.size - 1)
            canvas.drawLine(x0, bottom - (values[i - 1] - min) / span * (bottom - top),
                x1, bottom - (values[i] - min) / span * (bottom - top), paint)
        }
    }
}
