/*
 * A slide-to-unlock control. A slider image is dragged right by shifting its left margin, and once
 * the drag since the press reaches mMaxDis the callback fires once. Release or cancel animates the
 * margin back to 0. mIsUnLocked blocks new presses and repeat callbacks until the view is made
 * VISIBLE again, which also restarts the arrow animation.
 */
package com.bravalia.commonui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bravalia.commonui.databinding.LayoutViewSlideUnlockBinding
import com.bravalia.commonui.utils.UIHelper

/**
 * Describe : 自定义滑动解锁控件
 */
class SlideUnlockView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) :
    FrameLayout(context, attrs, style) {
    private var mIsUnLocked = false
    private lateinit var mBinding: LayoutViewSlideUnlockBinding
    private var mLastX = 0
    private var mActionDownX = 0
    private var mMaxDis = 0
    private lateinit var arrowAnim: AnimationDrawable
    private var mCallback: UnlockCallback? = null

    /**
     * Attached only to the slider, so v is the slider, and its layout params must be margin
     * params.
     */
    private val mTouchListener = OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false on a press after unlocking means the slider gets no more events
                // from that gesture.
                if (mIsUnLocked) return@OnTouchListener false
                mLastX = event.rawX.toInt()
                mActionDownX = event.rawX.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                // dis is the step since the last event and moves the margin; sumDis is the total
                // since the press and decides the unlock.
                val dis = event.rawX.toInt() - mLastX
                val sumDis = event.rawX.toInt() - mActionDownX
                v.layoutParams = (v.layoutParams as MarginLayoutParams).apply {
                    setMargins(
                        leftMargin + dis,
                        topMargin,
                        rightMargin,
                        bottomMargin
                    )
                }
                mLastX = event.rawX.toInt()
                if (sumDis >= mMaxDis) {
                    unlock()
                }
            }

            // The slider returns to the start even after an unlock.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scrollToLeft(v)
            }
        }
        return@OnTouchListener true
    }

    init {
        mBinding = LayoutViewSlideUnlockBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.let {
            it.ivSlider.setOnTouchListener(mTouchListener)
            // ivAnim's background must be an AnimationDrawable, or this cast throws.
            arrowAnim = it.ivAnim.background as AnimationDrawable
            arrowAnim.start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The unlock distance is the width less 50 dp: at a width of 1000 px, with 50 dp being 150
        // px, an 850 px drag unlocks.
        mMaxDis = w - UIHelper.dp2px(50f)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // INVISIBLE neither stops the arrows nor resets the lock.
        when (visibility) {
            VISIBLE -> {
                arrowAnim.start()
                mIsUnLocked = false
            }
            GONE -> arrowAnim.stop()
        }
    }

    /**
     * The callback fires at most once per lock; only setVisibility(VISIBLE) clears the flag.
     */
    private fun unlock() {
        if (mIsUnLocked) return
        mIsUnLocked = true
        mCallback?.onUnlock()
    }

    private fun scrollToLeft(v: View) {
        val disX = (v.layoutParams as MarginLayoutParams).leftMargin
        // With a single value the animator counts up to disX, and disX minus that value moves the
        // margin from disX back to 0: starting from 300, the halfway point is 150.
        val anim = ValueAnimator.ofInt(disX).apply {
            duration = 200
            addUpdateListener {
                val animDis = disX - (it.animatedValue as Int)
                v.layoutParams = (v.layoutParams as MarginLayoutParams).apply { leftMargin = animDis }
            }
        }
        anim.start()
    }

    fun setCallback(callback: UnlockCallback) {
        mCallback = callback
    }

    /**
     * 滑动解锁回调接口
     */
    interface UnlockCallback {
        fun onUnlock()
    }


}
