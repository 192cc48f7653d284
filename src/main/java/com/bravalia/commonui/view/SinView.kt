/*
 * Draws a sine wave twice across the view's middle: a full background wave, and a second stroke
 * over it covering only the first progress percent. onSizeChanged fixes the drawable width, and
 * setProgress stores a clamped percent. onDraw rebuilds both paths one pixel at a time from
 * getSinY.
 */
package com.bravalia.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import kotlin.math.sin

class SinView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) :
    View(context, attrs, style) {

    /**
     * In pixels: the wave peaks 20 px above and below the vertical middle.
     */
    private val amplitude = 20 // 振幅

    /**
     * Whole periods fitted across drawWidth.
     */
    private val count = 6 // 周期数
    private val bgPaint = Paint()
    private val progressPaint = Paint()
    private val bgPath = Path()
    private val progressPath = Path()

    private val pathWith = 20f
    /**
     * Half the stroke width is kept free at each end so the round caps stay inside the view.
     */
    private var space = pathWith / 2
    private var progress: Int = 0
    private var drawWidth: Int = 0

    init {
        bgPaint.strokeCap = Paint.Cap.ROUND
        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeWidth = pathWith
        bgPaint.color = Color.parseColor("#E6E6E6")

        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = pathWith
        progressPaint.color = Color.parseColor("#00BD92")
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 减去两端的 (1/2 线宽尺寸)
        drawWidth = width - (2 * space).toInt()


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The cut-off is measured on drawWidth. For example, drawWidth 600 at 50% gives 300.
        val progressSpace = drawWidth * progress / 100
        bgPath.reset()
        progressPath.reset()
        bgPath.moveTo(space, (height / 2).toFloat())
        progressPath.moveTo(space, (height / 2).toFloat())
        // Adds one path point per pixel of drawWidth; the progress path stops at progressSpace, so
        // both curves coincide up to there.
        for (x in 0..drawWidth) {
            bgPath.lineTo(space + x, getSinY(x.toFloat()))
            if (x <= progressSpace) {
                progressPath.lineTo(space + x, getSinY(x.toFloat()))
            }
        }
        canvas.drawPath(bgPath, bgPaint)
        canvas.drawPath(progressPath, progressPaint)
    }


    /**
     * The period is drawWidth / count in integer pixels: with drawWidth 600 it is 100, so x 25
     * gives sin(pi/2) = 1 and y = height/2 + 20, which is lower on screen because y grows
     * downward.
     */
    private fun getSinY(x: Float): Float {
        val constant = height / 2
        val y =
            (amplitude * sin(2 * Math.PI * x / (drawWidth / count)) + constant).toFloat()
        return y
    }

    /**
     * Values are clamped to 0..100, so 150 is stored as 100; it shows at the next onDraw.
     */
    fun setProgress(p: Int) {
        progress = p
        if (progress < 0) {
            progress = 0
        }
        if (progress > 100) {
            progress = 100
        }
    }
}
