/*
 * Checks whether a context still belongs to a live Activity. It looks through at most one
 * ContextWrapper layer to find that Activity, and treats a finishing or destroyed Activity as no
 * longer valid.
 */
package com.bravalia.commonui.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtils {
    /**
     * 判断页面是否仍然有效（未销毁）
     */
    @JvmStatic
    fun assertValidRequest(context: Context?): Boolean {
        if (context is Activity) {
            return !isDestroy(context)
        } else if (context is ContextWrapper) {
            // Only the direct baseContext is checked. A wrapper nested around another wrapper is
            // not unwrapped further, so it falls through to true.
            if (context.baseContext is Activity) {
                return !isDestroy(context.baseContext as Activity)
            }
        }
        // Null and non-Activity contexts, such as the application context, count as valid.
        return true
    }

    /**
     * 判断页面是否已经销毁
     */
    @JvmStatic
    fun isDestroy(activity: Activity?): Boolean {
        return (activity == null || activity.isFinishing || activity.isDestroyed)
    }
}
