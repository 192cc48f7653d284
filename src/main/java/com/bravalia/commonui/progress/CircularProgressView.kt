package com.bravalia.commonui.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A round progress view; it reports its progress and the end of its animation to the action
 * callback.
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface CircularProgressViewActionCallback {
        fun onProgressChanged(progress: Float)

        fun onAnimationFinished(progress: Float)
    }

    private var actionCallback: CircularProgressViewActionCallback? = null

    fun setActionCallback(callback: CircularProgressViewActionCallback?) {
        actionCallback = callback
    }
}
