/*
 * Keeps a fixed table of ten languages and stores the language chosen on each side for two
 * screens, home and text. Each choice is saved through CacheManager under its own key. Every
 * property access reads it back and parses it with Gson. When nothing is stored, the left side
 * falls back to the first list entry (id 1, "zh") and the right side to the second (id 2, "en").
 * The label lookups cover ids 1 to 10 and fall back to English.
 */
package com.bravalia.feature_translate.common

import android.text.TextUtils
import com.google.gson.Gson
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.storage.CacheManager
import com.bravalia.feature_translate.R
import com.bravalia.feature_translate.entity.LanguageEntity

object LanguageDataMgr {

    /**
     * Order matters: indexes 0 and 1 are the left and right defaults, and the ids start at 1 to
     * match the when branches below.
     */
    private val languageList = mutableListOf<LanguageEntity>().apply {
        add(LanguageEntity(1, "zh"))
        add(LanguageEntity(2, "en"))
        add(LanguageEntity(3, "ru"))
        add(LanguageEntity(4, "ar"))
        add(LanguageEntity(5, "es"))
        add(LanguageEntity(6, "id"))
        add(LanguageEntity(7, "de"))
        add(LanguageEntity(8, "vi"))
        add(LanguageEntity(9, "ja"))
        add(LanguageEntity(10, "ko"))
    }

    /**
     * Returns the same mutable list, so a caller's changes also alter the defaults.
     */
    fun getLanguageList() = languageList

    fun getLanguageStr(id: Int): String {
        val context = BaseApplication.getContext()
        // For example, id 4 gives language_ar, while id 0 or 11 falls through to language_en.
        return when(id){
            1 -> context.getString(R.string.language_zh)
            2 -> context.getString(R.string.language_en)
            3 -> context.getString(R.string.language_ru)
            4 -> context.getString(R.string.language_ar)
            5 -> context.getString(R.string.language_es)
            6 -> context.getString(R.string.language_id)
            7 -> context.getString(R.string.language_de)
            8 -> context.getString(R.string.language_vi)
            9 -> context.getString(R.string.language_ja)
            10 -> context.getString(R.string.language_ko)
            else -> context.getString(R.string.language_en)
        }
    }

    fun getSpeakLanguageStr(id: Int): String {
        val context = BaseApplication.getContext()
        // Uses the same id mapping as getLanguageStr, but reads the language_speak_ strings.
        return when(id){
            1 -> context.getString(R.string.language_speak_zh)
            2 -> context.getString(R.string.language_speak_en)
            3 -> context.getString(R.string.language_speak_ru)
            4 -> context.getString(R.string.language_speak_ar)
            5 -> context.getString(R.string.language_speak_es)
            6 -> context.getString(R.string.language_speak_id)
            7 -> context.getString(R.string.language_speak_de)
            8 -> context.getString(R.string.language_speak_vi)
            9 -> context.getString(R.string.language_speak_ja)
            10 -> context.getString(R.string.language_speak_ko)
            else -> context.getString(R.string.language_speak_en)
        }
    }


    /**
     * Home and text keep separate keys, so changing or swapping one screen's pair leaves the other
     * untouched.
     */
    private const val LANGUAGE_HOME_CACHE_LEFT = "language_home_cache_left"
    private const val LANGUAGE_HOME_CACHE_RIGHT = "language_home_cache_right"
    private const val LANGUAGE_TEXT_CACHE_LEFT = "language_text_cache_left"
    private const val LANGUAGE_TEXT_CACHE_RIGHT = "language_text_cache_right"

    /**
     * 首页KEY
     */
    fun saveHomeLeft(entity: LanguageEntity){
        CacheManager.saveData(LANGUAGE_HOME_CACHE_LEFT,entity)
    }
    /**
     * When a value is stored, each read parses a new instance rather than returning a list entry.
     */
    val homeLeft: LanguageEntity get() {
        val homeLeft = CacheManager.getString(LANGUAGE_HOME_CACHE_LEFT)
        if (TextUtils.isEmpty(homeLeft)) return getLanguageList()[0]
        return Gson().fromJson(homeLeft,LanguageEntity::class.java)
    }
    fun saveHomeRight(entity: LanguageEntity){
        CacheManager.saveData(LANGUAGE_HOME_CACHE_RIGHT,entity)
    }
    val homeRight: LanguageEntity get() {
        val homeRight = CacheManager.getString(LANGUAGE_HOME_CACHE_RIGHT)
        if (TextUtils.isEmpty(homeRight)) return getLanguageList()[1]
        return Gson().fromJson(homeRight,LanguageEntity::class.java)
    }
    fun swapHomeLR(){
        // Both sides are read before either is written; left zh and right en become left en and
        // right zh.
        val left = homeLeft
        val right = homeRight
        saveHomeLeft(right)
        saveHomeRight(left)
    }

    /**
     * 翻译KEY
     */
    fun saveTextLeft(entity: LanguageEntity){
        CacheManager.saveData(LANGUAGE_TEXT_CACHE_LEFT,entity)
    }
    val textLeft: LanguageEntity get() {
        val textLeft = CacheManager.getString(LANGUAGE_TEXT_CACHE_LEFT)
        if (TextUtils.isEmpty(textLeft)) return getLanguageList()[0]
        return Gson().fromJson(textLeft,LanguageEntity::class.java)
    }
    fun saveTextRight(entity: LanguageEntity){
        CacheManager.saveData(LANGUAGE_TEXT_CACHE_RIGHT,entity)
    }
    val textRight: LanguageEntity get() {
        val textRight = CacheManager.getString(LANGUAGE_TEXT_CACHE_RIGHT)
        if (TextUtils.isEmpty(textRight)) return getLanguageList()[1]
        return Gson().fromJson(textRight,LanguageEntity::class.java)
    }
    fun swapTextLR(){
        // Same read-both-then-write order as swapHomeLR, applied to the text pair.
        val left = textLeft
        val right = textRight
        saveTextLeft(right)
        saveTextRight(left)
    }
}
