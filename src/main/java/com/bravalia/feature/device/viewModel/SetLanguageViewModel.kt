/*
 * Keeps a fixed, ordered list of languages, each built from a Chinese label, a native label and a
 * numeric id stored as text, and finds an entry by an integer id. The lookup turns the integer
 * into text and compares it with each entry's id, so it only matches ids written exactly as that
 * decimal form.
 */
package com.bravalia.feature.device.viewModel

import com.bravalia.common.base.BaseViewModel
import com.bravalia.feature.device.bean.Language

class SetLanguageViewModel : BaseViewModel() {

    // 语言列表数据
    val languageList: ArrayList<Language> = ArrayList<Language>(
            listOf(
                    Language("简体中文", "简体中文", "0"),
                    Language("繁體中文", "繁體中文", "7"),
                    Language("英语", "English", "1"),
                    Language("法语", "Français", "13"),
                    Language("德语", "Deutsch", "8"),
                    Language("韩语", "한국인", "9"),
                    Language("日语", "日本", "6"),
                    Language("西班牙语", "Español", "3"),
                    Language("意大利语", "Italiano", "2"),
                    Language("俄语", "Pусский", "5"),
                    Language("葡萄牙语", "Português", "4"),
                    Language("土耳其语", "Türk", "12"),
                    Language("越南语", "Tiếng Việt", "24"),
                    Language("泰语", "ไทย", "10"),
                    Language("阿拉伯语", "عربي", "11"),
                    Language("波兰语", "Polskie", "14"),
                    Language("荷兰语", "Nederlands", "23"),
                    Language("希伯来语", "עברית", "19"),
                    Language("波斯语", "فارسی", "17"),
                    Language("印尼语", "Bahasa Indonesia", "15"),
                    Language("捷克语", "čeština", "20"))
    )

    /**
     * 根据languageId获取语言配置
     */
    fun getLanguageById(languageId: Int): Language? {
        // Returns the first entry whose id text equals the decimal form of languageId, for example
        // 8 becomes "8". Any id that no entry carries returns null. A negative id becomes "-n" and
        // never matches.
        return languageList.find { languageId.toString().contentEquals(it.languageId) }
    }
}
