/*
 * Stand-in for the EasyFloat floating-window library (not served by any registry): shows a layout
 * as a small view floating over the activity's content, draggable and snapping to the nearest side
 * when let go, with only the members the app calls.
 */
package com.zj.easyfloat

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

object EasyFloat {
    private const val TAG = "com.zj.easyfloat"

    @JvmStatic
    fun layout(@LayoutRes layoutId: Int): Builder = Builder(layoutId)

    /** Removes the float from the activity, if it shows one. */
    @JvmStatic
    fun dismiss(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<View>(TAG)?.let { content.removeView(it) }
    }

    class Builder(@LayoutRes private val layoutId: Int) {
        private var blackList: List<Class<*>> = emptyList()
        private var dragEnable = false
        private var autoMoveToEdge = false
        private var listener: ((View) -> Unit)? = null

        /** Activities that never show the float. */
        fun blackList(list: MutableList<Class<*>>): Builder = apply { blackList = list }

        fun dragEnable(enable: Boolean): Builder = apply { dragEnable = enable }

        fun setAutoMoveToEdge(autoMove: Boolean): Builder = apply { autoMoveToEdge = autoMove }

        /** Called with the float's view when it is tapped. */
        fun listener(click: (View) -> Unit): Builder = apply { listener = click }

        @SuppressLint("ClickableViewAccessibility")
        fun show(activity: Activity?) {
            if (activity == null || blackList.contains(activity.javaClass)) return
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            dismiss(activity)
            val view = LayoutInflater.from(activity).inflate(layoutId, content, false)
            view.tag = TAG
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.START
            )
            content.addView(view, params)
            view.setOnClickListener { v -> listener?.invoke(v) }
            if (dragEnable) {
                var downX = 0f
                var downY = 0f
                var moved = false
                view.setOnTouchListener { v, event ->
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.rawX - v.x
                            downY = event.rawY - v.y
                            moved = false
                        }
                        MotionEvent.ACTION_MOVE -> {
                            v.x = (event.rawX - downX).coerceIn(0f, (content.width - v.width).toFloat().coerceAtLeast(0f))
                            v.y = (event.rawY - downY).coerceIn(0f, (content.height - v.height).toFloat().coerceAtLeast(0f))
                            moved = true
                        }
                        MotionEvent.ACTION_UP -> {
                            if (autoMoveToEdge) {
                                val toRight = v.x + v.width / 2f > content.width / 2f
                                v.animate().x(if (toRight) (content.width - v.width).toFloat() else 0f).start()
                            }
                            if (!moved) v.performClick()
                        }
                    }
                    true
                }
            }
        }
    }
}
