/*
 * Reads the app's current locale and connectivity through the AndroidUtilCode helpers.
 */
package com.bravalia.common.utils

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.NetworkUtils
import java.util.Locale

object SystemUtils {

    /**
     * 应用当前使用的语言
     */
    @JvmStatic
    fun getLanguage(): Locale = LanguageUtils.getAppContextLanguage()

    @JvmStatic
    fun hasNetwork(): Boolean = NetworkUtils.isConnected()
}
