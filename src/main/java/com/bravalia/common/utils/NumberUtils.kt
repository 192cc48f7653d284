/*
 * Rounds half-up through a BigDecimal built from the number's decimal string, and parses trimmed
 * text with 0 for anything unparseable. For each type, format and formatNumberToStr lead to the
 * same code, so every overload shares one rounding rule.
 */
package com.bravalia.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 数字的四舍五入与解析
 */
object NumberUtils {

    /**
     * 保留scale位小数（四舍五入）
     */
    @JvmStatic
    fun formatNumber(value: Float, scale: Int): Float =
        BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toFloat()

    /**
     * 保留scale位小数的文字，例如 (1.005f, 2) 为 "1.01"
     */
    @JvmStatic
    fun formatNumberToStr(value: Float, scale: Int): String =
        BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    /**
     * Delegates to format(Double); a NaN or infinite value makes BigDecimal throw
     * NumberFormatException.
     */
    @JvmStatic
    fun formatNumberToStr(value: Double, scale: Int): String = format(value, scale)

    @JvmStatic
    fun format(value: Float, scale: Int): String = formatNumberToStr(value, scale)

    @JvmStatic
    fun format(value: Double, scale: Int): String =
        BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    /**
     * 四舍五入到整数
     */
    @JvmStatic
    fun formatNumberToInt(value: Float): Int =
        BigDecimal(value.toString()).setScale(0, RoundingMode.HALF_UP).toInt()

    /**
     * 不是整数时返回0
     */
    @JvmStatic
    fun parseInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /**
     * " 2.5 " gives 2.5, while "abc" or null gives 0.0.
     */
    @JvmStatic
    fun parseDouble(value: String?): Double = value?.trim()?.toDoubleOrNull() ?: 0.0
}
