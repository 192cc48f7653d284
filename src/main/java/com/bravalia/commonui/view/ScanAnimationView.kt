/*
 * Spins three views of an inflated scan layout together, each through a full turn every 5 seconds,
 * linearly and without end. start runs all three animators. stop cancels them and returns every
 * view to zero rotation, so the next start begins from rest.
 */
package com.bravalia.commonui.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.bravalia.commonui.databinding.LayoutScanAnimationBinding

class ScanAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 是否已停止
     */
    private var isStop = false

    /**
     * Inflated and attached at construction; the animators below target its views, so it has to be
     * declared before them.
     */
    private val mBinding = LayoutScanAnimationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Restarting from 0 after each 360-degree turn lands on the same angle, so the spin looks
     * continuous.
     */
    private var pointerAnimator1 = ObjectAnimator.ofFloat(mBinding.ivNormal, "rotation", 0f, 360f).apply {
        duration = 5000
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = LinearInterpolator()
    }

    private var pointerAnimator2 = ObjectAnimator.ofFloat(mBinding.bigBgView, "rotation", 0f, 360f).apply {
        duration = 5000L
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = LinearInterpolator()
    }

    private var pointerAnimator3 = ObjectAnimator.ofFloat(mBinding.smallBgView, "rotation", 0f, 360f).apply {
        duration = 5000
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = LinearInterpolator()
    }

    /**
     * 开启扫描动画
     */
    fun start() {
        isStop = false
        pointerAnimator1.start()
        pointerAnimator2.start()
        pointerAnimator3.start()
    }

    /**
     * 关闭扫描动画并重置View
     */
    fun stop() {
        isStop = true
        pointerAnimator1.cancel()
        pointerAnimator2.cancel()
        pointerAnimator3.cancel()
        // Cancelling leaves each view at the angle it had reached, so the rotation is reset
        // explicitly.
        resetView()
    }

    private fun resetView() {
        mBinding.ivNormal.rotation = 0f
        mBinding.bigBgView.rotation = 0f
        mBinding.smallBgView.rotation = 0f
    }

}
