package com.bravalia.commonui.utils

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

/**
 * Maps CJK characters to their pinyin initials two different ways; characters outside
 * U+4E00..U+9FA5 are always dropped.
 */
object PinyinUtils {
    private val PINYIN_FIRST_LETTERS = charArrayOf(
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
        'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    )

    /**
     * 获取汉字拼音首字母字符串
     *
     * @param chinese :
     * @return String
     */
    fun getFirstLetters(chinese: String): String {
        val sb = StringBuilder()
        //将str转换为字符数组
        val str = chinese.toCharArray()
        val len = str.size
        for (i in 0 until len) {
            //获取字符
            val cl = str[i].code
            //判断字符取值范围
            if (cl < 0x4E00 || cl >= 0x9FA6) {
                // Characters outside U+4E00..U+9FA5 (the upper bound is exclusive at 0x9FA6) are
                // skipped, so an empty or non-Chinese string yields "".
                continue
            }
            // The letter is the first letter of the character's first pinyin reading, e.g. 中
            // (zhong1) gives 'Z'. A character without a reading adds nothing.
            val readings = PinyinHelper.toHanyuPinyinStringArray(str[i])
            if (readings != null && readings.isNotEmpty()) {
                sb.append(PINYIN_FIRST_LETTERS[readings[0][0] - 'a'])
            }
        }
        return sb.toString()
    }

    // =================================第二种==========================================

    fun getFirstLetters2(chinese: String): String {
        val sb = StringBuilder()
        val defaultFormat = HanyuPinyinOutputFormat()
        defaultFormat.caseType = HanyuPinyinCaseType.UPPERCASE //大写字母
        defaultFormat.toneType = HanyuPinyinToneType.WITHOUT_TONE //没有音调
        // WITH_V writes ü as 'v', so every output character stays in A-Z.
        defaultFormat.vCharType = HanyuPinyinVCharType.WITH_V

        try {
            for (i in chinese.toCharArray()) {
                // Same code point range as getFirstLetters, applied one character at a time.
                if (i.toString().matches("[\\u4E00-\\u9FA5]+".toRegex())) {
                    val readings: Array<String>?
                    readings = PinyinHelper.toHanyuPinyinStringArray(i, defaultFormat)
                    if (readings != null && readings.isNotEmpty()) {
                        // Polyphonic characters return several readings; only the first is kept.
                        // Only the first letter of that syllable is appended.
                        sb.append(readings[0][0])
                    }
                }
            }
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            // On a bad format combination, the letters gathered so far are returned.
            e.printStackTrace()
        }
        return sb.toString()
    }
}
