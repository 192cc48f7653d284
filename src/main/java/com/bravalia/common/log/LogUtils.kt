/*
 * Wraps the blankj LogUtils so each message goes to its log file and, while isOriOut holds, to
 * android.util.Log as well. init sets up the library's shared config; d, i, w and e all follow the
 * same gated path. Nothing is logged until the cached privacy flag read from AppConfigManager is
 * true, and after that the flag is not read again.
 */
package com.bravalia.common.log

import android.util.Log
import com.blankj.utilcode.util.LanguageUtils
import com.bravalia.common.storage.AppConfigManager
import java.util.Locale

object LogUtils {
    @JvmStatic
    fun init() {
        // Changes the library's global config in place, so this should run before the first log
        // call.
        val config = com.blankj.utilcode.util.LogUtils.getConfig()
        config.filePrefix = "log" // 日志文件前缀
        config.setLog2FileSwitch(true) // 是否保存日志到文件
        config.setLogHeadSwitch(false) // 打印日志头
        config.stackOffset = 1 // log栈偏移, 比如:现在的调用栈是A->B->C->D, 若想把C作为发起者, 则stackOffset = 1
        val language = LanguageUtils.getAppContextLanguage().language
        val locale = Locale.getDefault()
        val lowerLanguage = language.toLowerCase(locale)
        config.addFileExtraHead(mapOf(Pair("App Language", lowerLanguage))) // 日志文件头
        // isOriOut is fixed true, so the library's console output is off and each wrapper prints
        // through Log itself.
        if (isOriOut) {
            config.setConsoleSwitch(false) // 是否使用console打印
        }
    }

    @JvmStatic
    fun d(tag: String, vararg msg: Any?) {
        // The call that loads the flag still returns without logging, even when it loads true.
        if (!isAgreePrivacy) {
            isAgreePrivacy = AppConfigManager.getConfig().isAgreePrivacy
            return
        }
        // With no message parts, only the tag reaches the file, and Log gets an empty tag and
        // empty text.
        if (msg.isEmpty()) {
            com.blankj.utilcode.util.LogUtils.d(tag)
            if (isOriOut) {
                Log.d("", convert(*msg))
            }
        } else {
            com.blankj.utilcode.util.LogUtils.dTag(tag, msg)
            if (isOriOut) {
                Log.d(tag, convert(*msg))
            }
        }
    }

    @JvmStatic
    fun i(tag: String, vararg msg: Any?) {
        if (!isAgreePrivacy) {
            isAgreePrivacy = AppConfigManager.getConfig().isAgreePrivacy
            return
        }
        if (msg.isEmpty()) {
            com.blankj.utilcode.util.LogUtils.i(tag)
            if (isOriOut) {
                Log.i("", convert(*msg))
            }
        } else {
            com.blankj.utilcode.util.LogUtils.iTag(tag, msg)
            if (isOriOut) {
                Log.i(tag, convert(*msg))
            }
        }
    }

    @JvmStatic
    fun w(tag: String, vararg msg: Any?) {
        if (!isAgreePrivacy) {
            isAgreePrivacy = AppConfigManager.getConfig().isAgreePrivacy
            return
        }
        if (msg.isEmpty()) {
            com.blankj.utilcode.util.LogUtils.w(tag)
            if (isOriOut) {
                Log.w("", convert(*msg))
            }
        } else {
            com.blankj.utilcode.util.LogUtils.wTag(tag, msg)
            if (isOriOut) {
                Log.w(tag, convert(*msg))
            }
        }
    }

    @JvmStatic
    fun e(tag: String, vararg msg: Any?) {
        if (!isAgreePrivacy) {
            isAgreePrivacy = AppConfigManager.getConfig().isAgreePrivacy
            return
        }
        if (msg.isEmpty()) {
            com.blankj.utilcode.util.LogUtils.e(tag)
            if (isOriOut) {
                Log.e("", convert(*msg))
            }
        } else {
            com.blankj.utilcode.util.LogUtils.eTag(tag, msg)
            if (isOriOut) {
                Log.e(tag, convert(*msg))
            }
        }
    }

    private val isOriOut: Boolean = true

    /**
     * Joins the parts with no separator, and a null becomes "null": ("id=", 7, null) gives
     * "id=7null".
     */
    private fun convert(vararg msg: Any?): String {
        val buffer = StringBuffer()
        for (`object` in msg) {
            buffer.append(`object`)
        }
        return buffer.toString()
    }

    /**
     * Starts false and is only set from AppConfigManager. Once true, it stays true for the life of
     * the process.
     */
    private var isAgreePrivacy = false
}
