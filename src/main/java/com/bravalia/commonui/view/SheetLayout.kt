/*
 * A FrameLayout whose own height follows a vertical drag and then settles at one of three heights,
 * like a bottom sheet. handleEvent is fed by both onInterceptTouchEvent and onTouchEvent. A press
 * records the start point and height, and each move resizes the view directly. On release it picks
 * a state and animates to that state's height through changeHeight. mHeight, dy and isAniming are
 * shared across these steps, and the listener hears the chosen state after each release whose drag
 * was not zero.
 */
package com.bravalia.commonui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.bravalia.commonui.utils.UIHelper

import kotlin.math.abs

/**
 * Describe : 类似BottomSheet的功能
 */
class SheetLayout @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) :
    FrameLayout(context, attrs, style) {
    val TAG = "SheetLayout"

    /**
     * A drag counts as moving only when abs(dy) exceeds minDy + 5, so 16 px or more; smaller
     * jitter lets taps still reach child views.
     */
    private val minDy = 10
    private var isMove = false

    var isTouch = true
    /**
     * Holds one of the STATUS_ constants and starts at STATUS_NORMAL; initHeight does not touch
     * it, so it may not match a height set there.
     */
    var state = STATUS_NORMAL
    private var actionDownY = 0
    /**
     * Height when the finger went down, the base that each move subtracts dy from; changeHeight
     * also sets it to the target once an animation starts.
     */
    private var mHeight = 0
    private var dy = 0
    var listener: OnStatusChangeListener? = null
    var maxHeight: Int = UIHelper.dp2px(600f)
    var normalHeight: Int = UIHelper.dp2px(400f)
    var minHeight: Int = UIHelper.dp2px(160f)

    /**
     * True from the start of an animated resize until its last frame; while set, moves are ignored
     * and further animated resizes are dropped.
     */
    var isAniming = false

    companion object {
        const val STATUS_NORMAL = 0
        const val STATUS_FOLD = 1
        const val STATUS_FULL = 2
    }

    /**
     * Children keep receiving events until a drag passes the threshold; from then on this returns
     * true, so the rest of the gesture comes to onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (isTouch) {
            handleEvent(event)
            if (isMove) {
                return true
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    /**
     * Returns true even when isTouch is false, so the gesture is consumed here rather than passed
     * on.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isTouch) {
            handleEvent(event)
        }
        return true
    }

    private fun handleEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isMove = false
                actionDownY = event.rawY.toInt()
                // The drag math assumes layoutParams.height holds a pixel size, not a match or
                // wrap constant.
                mHeight = layoutParams.height
                dy = 0
            }

            MotionEvent.ACTION_MOVE -> {
                if (isAniming) return
                // A positive dy means the finger moved down, which shrinks the view: with mHeight
                // 400 and the finger 50 px higher, dy is -50 and the height becomes 450.
                dy = event.rawY.toInt() - actionDownY
                if (abs(dy) > minDy + 5) {
                    isMove = true
                }
                changeHeight((mHeight - dy).coerceAtLeast(0), false)
            }

            MotionEvent.ACTION_UP -> {
                // The last move's dy decides the direction; a release with dy 0 changes nothing
                // and calls no listener.
                if (dy < 0) {
                    when (state) {
                        STATUS_NORMAL -> {
                            state = STATUS_FULL
                            changeHeight(maxHeight)
                        }

                        STATUS_FOLD -> {
                            // From fold, an upward drag that ends past normalHeight jumps to full:
                            // minHeight 480 dragged up 800 gives 1280, above a normalHeight of
                            // 1200.
                            if (mHeight - dy > normalHeight) {
                                state = STATUS_FULL
                                changeHeight(maxHeight)
                            } else {
                                state = STATUS_NORMAL
                                changeHeight(normalHeight)
                            }
                        }

                        STATUS_FULL -> {
                            state = STATUS_FULL
                            changeHeight(maxHeight)
                        }
                    }
                    // Called even when the state is unchanged, such as a full sheet dragged
                    // further up.
                    listener?.onStatusChange(state)
                } else if (dy > 0) {
                    when (state) {
                        STATUS_FULL -> {
                            // From full, a downward drag that ends below normalHeight skips normal
                            // and folds straight to minHeight.
                            if (mHeight - dy < normalHeight) {
                                state = STATUS_FOLD
                                changeHeight(minHeight)
                            } else {
                                state = STATUS_NORMAL
                                changeHeight(normalHeight)
                            }
                        }

                        STATUS_FOLD -> {
                            state = STATUS_FOLD
                            changeHeight(minHeight)
                        }

                        STATUS_NORMAL -> {
                            state = STATUS_FOLD
                            changeHeight(minHeight)
                        }
                    }
                    listener?.onStatusChange(state)
                }
            }
        }
    }

    /**
     * 改变高度
     * @param h Int
     */
    private fun changeHeight(h: Int, isAnim: Boolean = true) {
        if (!isAnim) {
            layoutParams = layoutParams.apply {
                height = h
            }
            return
        }
        if (isAniming) return
        isAniming = true
        // Animates over 200 ms from the height the drag left, mHeight - dy, to h; before any touch
        // both are 0, so initHeight grows the view from 0.
        val anim = ValueAnimator.ofInt((mHeight - dy).coerceAtLeast(0), h).apply {
            duration = 200
            addUpdateListener {
                val animHeight = it.animatedValue as Int
                layoutParams = layoutParams.apply {
                    height = animHeight
                }
                // The final frame equals h, which clears the flag and lets the next move or
                // animation run.
                if (animHeight == h) {
                    isAniming = false
                }
            }
        }
        anim.start()
        // mHeight jumps to the target at once, while frames are still running.
        mHeight = h
    }

    fun initHeight(minHeight: Int, normalHeight: Int, maxHeight: Int) {
        this.minHeight = minHeight
        this.normalHeight = normalHeight
        this.maxHeight = maxHeight
        changeHeight(normalHeight)
    }

    interface OnStatusChangeListener {
        fun onStatusChange(status: Int)
    }
}
