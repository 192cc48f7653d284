/*
 * Stores the conversation history as one JSON array under a single key. saveTalk loads the whole
 * list, then either updates the entry with the same id or appends the new one, and writes the
 * whole list back. With nothing stored, getTalkList returns two seeded greeting entries, ids 1 and
 * 2, which are saved only once saveTalk first runs.
 */
package com.bravalia.feature_translate.common

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.storage.CacheManager
import com.bravalia.feature_translate.entity.TalkEntity
import java.util.Locale

object TalkCacheMgr {

    const val TALK_TRANSLATE_CACHE_KEY = "TALK_TRANSLATE_CACHE_KEY_"

    fun saveTalk(entity: TalkEntity){
        val allTalk = getTalkList()
        // For an existing id only afterStr is replaced, and its other fields keep their stored
        // values.
        val findTalk = allTalk.find { it.id == entity.id }
        if (findTalk != null) {
            findTalk.afterStr = entity.afterStr
        } else {
            allTalk.add(entity)
        }
        val talkListStr = Gson().toJson(allTalk)
        CacheManager.saveString(TALK_TRANSLATE_CACHE_KEY,talkListStr)
    }

    fun getTalkList(): MutableList<TalkEntity> {
        val talkListStr = CacheManager.getString(TALK_TRANSLATE_CACHE_KEY)
        if (TextUtils.isEmpty(talkListStr)) {
            val talkList = mutableListOf<TalkEntity>()
            val talkTip = TalkEntity(1,"欢迎使用语音翻译，在最下方支持切换语种",true,Locale.ENGLISH.language)
            talkTip.afterStr = "Welcome to use voice translation, supporting language switching at the bottom"
            val talkTip1 = TalkEntity(2,"Press and hold the button below to activate the voice translation experience",false,"zh")
            talkTip1.afterStr = "按住下方按钮，开启语音翻译体验吧"
            talkList.add(talkTip)
            talkList.add(talkTip1)
            return talkList
        }
        // A TypeToken supplies the generic List element type, which Gson cannot get from a plain
        // class.
        val type = object : TypeToken<List<TalkEntity>>(){}.type
        return Gson().fromJson(talkListStr,type)
    }
}
