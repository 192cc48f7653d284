/*
 * Draws a 270-degree gauge: a grey track and a coloured progress arc, both starting at 135 degrees
 * (lower left) and running clockwise over the top to the lower right. onSizeChanged builds the
 * track path and the shared bounds, setProcess animates the value, and onDraw turns it into a
 * sweep.
 */
package com.bravalia.commonui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.bravalia.commonui.R
import com.bravalia.commonui.utils.UIHelper

class ArcProcessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) : View(context, attrs, style) {
    private var mViewHeight = 0
    private var mViewWidth = 0
    private val mBgPaint = Paint()
    private val mProcessPaint = Paint()
    private var process = 0f
    private val lineWidth = UIHelper.dp2px(18f)
    /**
     * Copied into mProcessPaint at each draw, so a change shows at the next redraw.
     */
    var color = ContextCompat.getColor(context, R.color.color_24d1bd)
    private val maxProcess = 100f
    var drawContent = RectF()
    private val bgPath = Path()
    val anim = ValueAnimator()

    init {
        mBgPaint.run {
            color = ContextCompat.getColor(context, R.color.color_f1f2f5)
            this.strokeCap = Paint.Cap.ROUND
            this.style = Paint.Style.STROKE
            strokeWidth = lineWidth.toFloat()
        }
        mProcessPaint.run {
            this.strokeCap = Paint.Cap.ROUND
            this.style = Paint.Style.STROKE
            strokeWidth = lineWidth.toFloat()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mViewWidth = w
        mViewHeight = h
        // Insetting by half the stroke keeps the centred, round-capped stroke inside the view.
        val padding = lineWidth / 2
        drawContent.set(padding.toFloat(), padding.toFloat(), (w - padding).toFloat(), (h - padding).toFloat())
        bgPath.reset()
        bgPath.addArc(drawContent, 135f, 270f)
    }

    override fun onDraw(canvas: Canvas) {
        mProcessPaint.color = color
        canvas.drawPath(bgPath, mBgPaint)
        // Maps 0..maxProcess to 0..270 degrees; process 50 gives 135 degrees, ending at the top.
        val sweep = process * 270 / maxProcess
        canvas.drawArc(drawContent, 135f, sweep, false, mProcessPaint)
    }

    fun setProcess(process: Float) {
        // Clearing old listeners leaves just this one, and every call animates from 0 to the new
        // value over 500 ms.
        anim.removeAllUpdateListeners()
        anim.duration = 500
        anim.setFloatValues(0f, process)
        anim.addUpdateListener {
            this.process = it.animatedValue as Float
            invalidate()
        }
        anim.start()
    }

}
