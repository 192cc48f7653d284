/*
 * Holds segment lengths and a maximum from setValue and a 0-100 progress from setProgress, and
 * each call redraws. onDraw divides the width, less the gaps, in proportion to each length over
 * maxValue. It paints the done colour up to the progress fraction of the full width.
 */
package com.bravalia.feature.course.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 跟练的分段进度条：每个动作一段（按时长占宽），进度为总时长的百分比。
 */
class SegmentProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val segments = mutableListOf<Int>()
    var maxValue = 0
        private set
    private var progress = 0
    private val gap = 4 * resources.displayMetrics.density
    private val backPaint = Paint().apply { color = Color.parseColor("#33999999") }
    private val donePaint = Paint().apply { color = Color.parseColor("#FFF96623") }

    fun setValue(list: MutableList<Int>, max: Int) {
        segments.clear()
        segments.addAll(list)
        maxValue = max
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 4 dp high unless the parent's spec fixes or limits the height.
        val height = resolveSize((4 * resources.displayMetrics.density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        if (maxValue <= 0 || segments.isEmpty()) return
        // Example: width 400, gap 8 px and three segments 10, 20, 10 with max 40 give usable 384
        // and widths 96, 192, 96. Progress 50 fills to x=200, partway into the second segment.
        val usable = width - gap * (segments.size - 1)
        val doneX = width * progress / 100f
        var x = 0f
        for (segment in segments) {
            val w = usable * segment / maxValue
            canvas.drawRect(x, 0f, x + w, height.toFloat(), backPaint)
            if (doneX > x) canvas.drawRect(x, 0f, minOf(x + w, doneX), height.toFloat(), donePaint)
            x += w + gap
        }
    }
}
