/*
 * Stores the translated text entries as one JSON list in CacheManager under a single key. Saving
 * reads the whole list, updates the entry with the same id or appends a new one, and writes the
 * list back. Clearing stores an empty string, which reading treats as an empty list.
 */
package com.bravalia.feature_translate.common

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.storage.CacheManager
import com.bravalia.commponent.module.translate.TextEntity

object TextCacheMgr {

    const val TEXT_TRANSLATE_CACHE_KEY = "TEXT_TRANSLATE_CACHE_KEY_"

    fun saveTalk(entity: TextEntity) {
        val talkList = getTalkList()
        val sameIdEntity = talkList.firstOrNull { it.id == entity.id }
        if (sameIdEntity != null) {
            // Only afterStr is copied onto an existing entry with the same id; its other fields
            // are kept.
            sameIdEntity.afterStr = entity.afterStr
        } else {
            talkList.add(entity)
        }
        val talkListStr = Gson().toJson(talkList)
        CacheManager.saveString(TEXT_TRANSLATE_CACHE_KEY, talkListStr)
    }

    fun getTalkList(): MutableList<TextEntity> {
        val talkListStr = CacheManager.getString(TEXT_TRANSLATE_CACHE_KEY)
        if (TextUtils.isEmpty(talkListStr)) {
            return arrayListOf()
        }
        return Gson().fromJson(talkListStr, object : TypeToken<List<TextEntity>>() {}.type)
    }

    fun clearList() {
        CacheManager.saveString(TEXT_TRANSLATE_CACHE_KEY, "")
    }
}
