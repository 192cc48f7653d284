/*
 * Frame layout that returns true from onInterceptTouchEvent for every event, so its child views
 * never receive touches.
 */
package com.bravalia.commonui.expand

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 拦截所有触摸事件，子 View 不会收到触摸
 */
class NoTouchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = -1
) :
    FrameLayout(context, attrs, style) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

}
