/*
 * Pairs a numeric id with a short language code and turns the code into the strings two services
 * expect. getBaiduCode looks the code up in a fixed map, while aliAsrCode uses a when branch.
 */
package com.bravalia.feature_translate.entity

data class LanguageEntity(val id:Int, val languageCode:String) {
    companion object {
        private val baiduCodeMap = mapOf(

            "zh" to "zh",
            "en" to "en",
            "ru" to "ru",
            "ar" to "ara",
            "es" to "spa",
            "id" to "id",
            "de" to "de",
            "vi" to "vie",
            "ja" to "jp",
            "ko" to "kor"

        )
    }

    fun getBaiduCode() : String {
        // A code outside the ten map keys makes !! throw.
        return baiduCodeMap[languageCode]!!
    }

    val aliAsrCode: String get() {
        return when(languageCode) {
            "ar" -> "11" //阿拉伯语
            "zh" -> "0" //普通话
            "en" -> "1" //英语
            "es" -> "3" //西班牙语
            "ru" -> "5" //俄语
            "ja" -> "6" //日语
            "de" -> "8" //德语
            "ko" -> "9" //韩语
            "id" -> "15" //印尼语
            "vi" -> "24" //越南语
            else -> "0"
        }
    }
}
