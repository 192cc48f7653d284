package com.bravalia.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bravalia.commonui.utils.UIHelper

/**
 * A ring split into the night's deep, light and awake shares, in the sleep chart's colours,
 * from the top clockwise. Shares are percentages; an all-zero night shows a grey ring.
 */
class SleepCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = UIHelper.dp2px(12f).toFloat()
    }
    private val ring = RectF()
    private val colors = intArrayOf(Color.parseColor("#892BE2"), Color.parseColor("#C54BE4"), Color.parseColor("#FC8281"))
    private var shares = intArrayOf(0, 0, 0)

    fun setSleepPercentageData(deep: Int, shallow: Int, awake: Int) {
        shares = intArrayOf(deep, shallow, awake)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        ring.set(inset, inset, width - inset, height - inset)
        val total = shares.sum()
        if (total <= 0) {
            paint.color = Color.parseColor("#EEEEEE")
            canvas.drawArc(ring, 0f, 360f, false, paint)
            return
        }
        var start = -90f
        for (i in shares.indices) {
            val sweep = 360f * shares[i] / total
            paint.color = colors[i]
            canvas.drawArc(ring, start, sweep, false, paint)
            start += sweep
        }
    }
}
