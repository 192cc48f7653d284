/*
 * Drops null or empty messages; others go to the library's short toast.
 */
package com.bravalia.common.utils

/**
 * 短时toast，可在任意线程调用
 */
object ToastUtils {

    @JvmStatic
    fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        com.blankj.utilcode.util.ToastUtils.showShort(msg)
    }
}
