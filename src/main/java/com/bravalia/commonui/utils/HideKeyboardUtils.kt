/*
 * Supports dismissing the soft keyboard when the user taps outside a focused EditText. A caller
 * passes the focused view and the touch event to isShouldHideKeyboard, and if that returns true
 * calls hideKeyboard with the view's window token.
 */
package com.bravalia.commonui.utils

import android.content.Context
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object HideKeyboardUtils {
    /**
     * Added to the field's width as raw pixels, with no density conversion.
     */
    private const val clearIconWidth = 30

    /**
     * 判断当前是否需要隐藏软键盘
     * @param v 当前焦点
     * @param event 事件
     * @param rawOffset 是否添加偏移量
     */
    fun isShouldHideKeyboard(v: View?, event: MotionEvent, rawOffset: Boolean = false): Boolean {
        // Any focus that is not an EditText, including null, never asks for the keyboard to be
        // hidden.
        if (v is EditText) {
            val editTextLocation = intArrayOf(0, 0)
            // The event's x and y are compared directly with these window coordinates, so both
            // must be in the same coordinate space.
            v.getLocationInWindow(editTextLocation)
            val left = editTextLocation[0]
            val top = editTextLocation[1]
            // The edge tests below are inclusive, so a touch exactly on a border counts as outside
            // the field.
            val bottom = top + v.height
            // 偏移offset，主要针对密码输入框，右侧是清除按钮，需要加上按钮的偏移量，否则点击按钮会隐藏键盘
            val right = left + v.width + (if (rawOffset) clearIconWidth else 0)
            // 点击位置在输入框之外时需要隐藏键盘
            return event.x <= left || event.x >= right || event.y <= top || event.y >= bottom
        }
        // Non-EditText focus reaches this return.
        return false
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(context: Context, token: IBinder?) {
        // With a null token nothing happens. HIDE_NOT_ALWAYS leaves the keyboard up if the user
        // explicitly forced it open.
        token?.let {
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
