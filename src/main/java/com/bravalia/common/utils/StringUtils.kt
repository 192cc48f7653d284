/*
 * Reads string resources through the application context, and checks the app language and URL
 * schemes.
 */
package com.bravalia.common.utils

import androidx.annotation.StringRes
import com.bravalia.common.base.BaseApplication
import java.util.Locale

object StringUtils {

    @JvmStatic
    fun getString(@StringRes id: Int): String = BaseApplication.getContext().getString(id)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String =
        BaseApplication.getContext().getString(id, *formatArgs)

    /**
     * 当前是否阿拉伯语
     */
    @JvmStatic
    fun isAr(): Boolean = SystemUtils.getLanguage().language == Locale("ar").language

    @JvmStatic
    fun isHttpUrl(url: String?): Boolean =
        url != null && (url.startsWith("http://", true) || url.startsWith("https://", true))
}
