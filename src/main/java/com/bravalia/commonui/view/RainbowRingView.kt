/*
 * Draws three concentric half-rings over the top half of the view, each a background track plus a
 * progress arc filling clockwise from the left end. A layout attribute picks a size variant in
 * init, which sets the stroke width, ring spacing and icon scale. setProgress clamps the three
 * values and either redraws at once or animates them up together. setActive switches the thin
 * variant between grey tracks and coloured progress.
 */
package com.bravalia.commonui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

import com.bravalia.common.utils.BitmapUtils
import com.bravalia.commonui.R
import com.bravalia.commonui.utils.UIHelper

/**
 * 彩虹环
 */
class RainbowRingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = -1
) : View(context, attrs, style) {
    /**
     * Cached in onSizeChanged; every arc uses the whole view as its oval, so the ring radii follow
     * these sizes.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintBg = Paint(Paint.ANTI_ALIAS_FLAG)

    //画笔宽度
    private var paintWidth = UIHelper.dp2px(16f).toFloat()
    /**
     * The inset that keeps the outer ring's stroke inside the view; refreshSizeType recomputes it
     * whenever it changes paintWidth.
     */
    private var paintWidthHalf = paintWidth / 2

    //圆弧间距
    private var ringSpace = UIHelper.dp2px(4f).toFloat()

    private val colorBlue = Color.parseColor("#1883F3")
    private val colorBlueBg = Color.parseColor("#DBEDFF")
    private val colorOrange = Color.parseColor("#1357FE")
    private val colorOrangeBg = Color.parseColor("#FFE4D1")
    private val colorRed = Color.parseColor("#FC3159")
    private val colorRedBg = Color.parseColor("#FED4DD")
    private val colorActive = Color.parseColor("#DDDDDD")

    // 进度条
    private var stepProgress = 0//当前步数进度
    private var timeProgress = 0//当前时间进度
    private var activeProgress = 0//当前消耗热量进度
    /**
     * These are decoded before init runs, so refreshSizeType can swap them for half-size copies in
     * variant 1.
     */
    private var stepBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_rainbow_step)
    private var timeBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_rainbow_time)
    private var activeBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_rainbow_active)
    private var isActive = false

    /**
     * The int value is read as a percentage of each target in setProgress; the retry delay there
     * assumes the 500 ms duration set in init.
     */
    val animator = ValueAnimator.ofInt(100)
    val mHandler = Handler(Looper.getMainLooper())

    private var sizeType: Int = 0

    init {
        animator.duration = 500

        paintBg.strokeWidth = paintWidth
        paintBg.color = colorBlueBg
        paintBg.style = Paint.Style.STROKE
        paintBg.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = paintWidth
        paint.color = colorBlue
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.RainbowRingView)
        // Defaults to 0 when the attribute is absent and is read only here, so the variant is
        // fixed for the view's lifetime.
        sizeType = typeArray.getInt(R.styleable.RainbowRingView_viewSize, 0)
        typeArray.recycle()
        refreshSizeType(sizeType)
    }

    /**
     * Variant 0 uses a 16 dp stroke and 4 dp gap, variant 1 uses 8 dp and 2 dp with halved icons,
     * and any other value uses 3 dp and 1 dp; both paints then take the new stroke width.
     */
    private fun refreshSizeType(sizeType: Int) {
        when (sizeType) {
            0 -> {
                paintWidth = UIHelper.dp2px(16f).toFloat()
                paintWidthHalf = paintWidth / 2
                ringSpace = UIHelper.dp2px(4f).toFloat()
            }

            1 -> {
                paintWidth = UIHelper.dp2px(8f).toFloat()
                paintWidthHalf = paintWidth / 2
                ringSpace = UIHelper.dp2px(2f).toFloat()
                stepBitmap =
                    BitmapUtils.scale(stepBitmap, stepBitmap.width / 2, stepBitmap.height / 2)
                timeBitmap =
                    BitmapUtils.scale(timeBitmap, timeBitmap.width / 2, timeBitmap.height / 2)
                activeBitmap =
                    BitmapUtils.scale(activeBitmap, activeBitmap.width / 2, activeBitmap.height / 2)
            }

            else -> {
                paintWidth = UIHelper.dp2px(3f).toFloat()
                paintWidthHalf = paintWidth / 2
                ringSpace = UIHelper.dp2px(1f).toFloat()
            }
        }

        paint.strokeWidth = paintWidth
        paintBg.strokeWidth = paintWidth
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Outer ring inset. Each arc starts at -180 (the left end) and sweeps clockwise, so a
        // progress of 50 gives 90 degrees, ending at the top.
        var blueSpace = paintWidthHalf
        paint.color = colorBlue
        paintBg.color = colorBlueBg

        // In variant 2 while inactive, only a grey full track is drawn and progress is hidden;
        // each ring repeats this test.
        if (sizeType == 2 && !isActive) {
            paintBg.color = colorActive
            canvas.drawArc(
                blueSpace, blueSpace, viewWidth - blueSpace, viewHeight - blueSpace,
                -180f, 180f, false, paintBg
            )
        } else {
            canvas.drawArc(
                blueSpace, blueSpace, viewWidth - blueSpace, viewHeight - blueSpace,
                -180f, 180f, false, paintBg
            )
            canvas.drawArc(
                blueSpace,
                blueSpace,
                viewWidth - blueSpace,
                viewHeight - blueSpace,
                -180f,
                180f * stepProgress / 100,
                false,
                paint
            )
        }

        if (sizeType != 2) {
            // Each icon's left edge sits on its ring's outer stroke edge, with its top just above
            // the midline; variant 2 draws no icons.
            canvas.drawBitmap(stepBitmap, 0f, viewHeight / 2 - blueSpace, paint)
        }
        //绘制橙色环
        var orangeSpace = paintWidthHalf * 2 + ringSpace * 3
        paint.color = colorOrange
        paintBg.color = colorOrangeBg

        if (sizeType == 2 && !isActive) {
            paintBg.color = colorActive
            canvas.drawArc(
                orangeSpace, orangeSpace, viewWidth - orangeSpace, viewHeight - orangeSpace,
                -180f, 180f, false, paintBg
            )
        } else {
            canvas.drawArc(
                orangeSpace, orangeSpace, viewWidth - orangeSpace, viewHeight - orangeSpace,
                -180f, 180f, false, paintBg
            )
            canvas.drawArc(
                orangeSpace,
                orangeSpace,
                viewWidth - orangeSpace,
                viewHeight - orangeSpace,
                -180f,
                180f * timeProgress / 100,
                false,
                paint
            )
        }

        if (sizeType != 2) {
            canvas.drawBitmap(timeBitmap, ringSpace + paintWidthHalf * 2, viewHeight / 2 - paintWidthHalf, paint)
        }

        //绘制红色环
        var redSpace = paintWidthHalf * 4 + ringSpace * 4
        paint.color = colorRed
        paintBg.color = colorRedBg

        if (sizeType == 2 && !isActive) {
            paintBg.color = colorActive
            canvas.drawArc(
                redSpace, redSpace, viewWidth - redSpace, viewHeight - redSpace,
                -180f, 180f, false, paintBg
            )
        } else {
            canvas.drawArc(
                redSpace, redSpace, viewWidth - redSpace, viewHeight - redSpace,
                -180f, 180f, false, paintBg
            )
            canvas.drawArc(
                redSpace,
                redSpace,
                viewWidth - redSpace,
                viewHeight - redSpace,
                -180f,
                180f * activeProgress / 100,
                false,
                paint
            )
        }

        if (sizeType != 2) {
            canvas.drawBitmap(activeBitmap, ringSpace * 2 + paintWidthHalf * 4, viewHeight / 2 - paintWidthHalf, paint)
        }
    }

    /**
     * 设置进度动画
     * @param step 0-100
     * @param time 0-100
     * @param isAnim true时动画，false直接设置值
     */
    fun setProgress(step: Int = 0, time: Int = 0, active: Int = 0, isAnim: Boolean = false) {
        // Drops any retry queued by an earlier call, so only the latest values are retried.
        mHandler.removeCallbacksAndMessages(null)
        var stepTarget = step
        var timeTarget = time
        var activeTarget = active
        // Each value is clamped to 0..100; for example, 130 becomes 100 and -5 becomes 0.
        if (stepTarget < 0) {
            stepTarget = 0
        }
        if (stepTarget > 100) {
            stepTarget = 100
        }
        if (timeTarget < 0) {
            timeTarget = 0
        }
        if (timeTarget > 100) {
            timeTarget = 100
        }
        if (activeTarget < 0) {
            activeTarget = 0
        }
        if (activeTarget > 100) {
            activeTarget = 100
        }

        // Targets are stored first, so a call without animation draws them directly.
        stepProgress = stepTarget
        timeProgress = timeTarget
        activeProgress = activeTarget

        if (!isAnim) {
            invalidate()
            return
        }

        // Rather than interrupting, it waits out the rest of the run (300 ms if 200 ms have
        // played) and calls again with the original arguments, which are clamped again.
        if (animator.isRunning) {
            //当前动画结束后重试
            mHandler.postDelayed({
                setProgress(step, time, active, isAnim)
            }, 500 - animator.currentPlayTime)
            return
        }

        // Each frame scales the clamped targets by the animated percentage, truncating with toInt;
        // with step 80 and a value of 50, the step ring shows 40.
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            val percent = value * 0.01f
            stepProgress = (stepTarget * percent).toInt()
            timeProgress = (timeTarget * percent).toInt()
            activeProgress = (activeTarget * percent).toInt()
            invalidate()
        }

        animator.start()
    }

    /**
     * 设置消耗热量是否激活，sizeType为2时有效。
     * @param isActive
     */
    fun setActive(isActive: Boolean) {
        // Only onDraw's variant 2 branches read this flag.
        this.isActive = isActive
        invalidate()
    }
}
