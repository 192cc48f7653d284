package com.bravalia.feature.health.util

import java.util.Locale

/** Play counts as short text: below 1000 as they are, then in thousands ("12.3k", or "12.34k" with convert2). */
object NumberConvertUtil {
    fun formatNum(num: String, convert2: Boolean = false): String {
        val value = num.toLongOrNull() ?: return num
        if (value < 1000) return value.toString()
        return String.format(Locale.ENGLISH, if (convert2) "%.2fk" else "%.1fk", value / 1000.0)
    }
}
