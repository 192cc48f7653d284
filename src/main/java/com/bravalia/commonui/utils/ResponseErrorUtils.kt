/*
 * Turns numeric response codes into user-facing strings from resources. Both overloads share the
 * 10000–10008 and 30000–30204 mappings and differ in their fallback. The two-argument form keeps
 * the caller's msg for codes it does not list. The one-argument form returns tip_1026_1 for any
 * code it does not list.
 */
package com.bravalia.commonui.utils

import com.bravalia.common.utils.StringUtils.getString
import com.bravalia.commonui.R

object ResponseErrorUtils {
    /**
     * 业务错误码 提示
     * @param code  错误码
     * @param msg 错误消息
     * @return getErrorMsg
     */
    @JvmStatic
    fun getErrorMsg(code: Int, msg: String): String {
        // Starts as the caller's message, so any code not matched below, such as 500, returns msg
        // unchanged.
        var errorMessage = msg
        when (code) {
            -1 -> errorMessage = getString(R.string.tip_1026_1)
            // Only this code uses msg. It is substituted into the timeout_vercode template through
            // String.format with the default locale, and a template without a placeholder leaves
            // msg out.
            10010 -> errorMessage = String.format(getString(R.string.timeout_vercode), errorMessage)
            10000 -> errorMessage = getString(R.string.http_error_10000)
            10001 -> errorMessage = getString(R.string.http_error_10001)
            10002 -> errorMessage = getString(R.string.http_error_10002)
            10003 -> errorMessage = getString(R.string.http_error_10003)
            10004 -> errorMessage = getString(R.string.http_error_10004)
            10005 -> errorMessage = getString(R.string.http_error_10005)
            10006 -> errorMessage = getString(R.string.http_error_10006)
            10007 -> errorMessage = getString(R.string.http_error_10007)
            10008 -> errorMessage = getString(R.string.http_error_10008)
            30000 -> errorMessage = getString(R.string.http_error_30000)
            30100 -> errorMessage = getString(R.string.http_error_30100)
            30101 -> errorMessage = getString(R.string.http_error_30101)

            //业务错误码
            30200 -> errorMessage = getString(R.string.http_error_30200)
            30201 -> errorMessage = getString(R.string.http_error_30201)
            30202 -> errorMessage = getString(R.string.http_error_30202)
            30203 -> errorMessage = getString(R.string.http_error_30203)
            30204 -> errorMessage = getString(R.string.http_error_30204)
            else -> {}
        }
        return errorMessage
    }

    /**
     * 业务错误码 提示
     * @param code  错误码
     * @return getErrorMsg
     */
    @JvmStatic
    fun getErrorMsg(code: Int): String {
        // This overload has no -1 or 10010 branch. Both codes fall to the else and yield
        // tip_1026_1, the same text the other overload gives for -1.
        return when (code) {
            10000 -> getString(R.string.http_error_10000)
            10001 -> getString(R.string.http_error_10001)
            10002 -> getString(R.string.http_error_10002)
            10003 -> getString(R.string.http_error_10003)
            10004 -> getString(R.string.http_error_10004)
            10005 -> getString(R.string.http_error_10005)
            10006 -> getString(R.string.http_error_10006)
            10007 -> getString(R.string.http_error_10007)
            10008 -> getString(R.string.http_error_10008)
            30000 -> getString(R.string.http_error_30000)
            30100 -> getString(R.string.http_error_30100)
            30101 -> getString(R.string.http_error_30101)

            //业务错误码
            30200 -> getString(R.string.http_error_30200)
            30201 -> getString(R.string.http_error_30201)
            30202 -> getString(R.string.http_error_30202)
            30203 -> getString(R.string.http_error_30203)
            30204 -> getString(R.string.http_error_30204)
            else -> getString(R.string.tip_1026_1)
        }
    }
}
