package com.bravalia.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Holds a pull-to-refresh list inside a horizontal pager: while a drag is more vertical than
 * horizontal the pager may not take it, so the pull reaches the list.
 */
class RefreshSlideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val vertical = abs(ev.y - downY) >= abs(ev.x - downX)
                parent?.requestDisallowInterceptTouchEvent(vertical)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
