/*
 * Keeps two kinds of records through CacheManager. The first is the last question and answer for
 * each category, stored under a key built from the category's enum name. The second is a single
 * JSON list of notes. Every change to the notes rewrites the whole list and then asks the GPT
 * service to send the notes to the device.
 */
package com.bravalia.module.gpt.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.storage.CacheManager
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.module.gpt.entity.ChatGptEntity

/**
 * ChatGpt 的本地缓存：每个分类最后一次的问答，以及加了提醒的收藏（备忘录）
 */
object ChatGptCacheMgr {
    private const val KEY_LAST_ENTITY = "chat_gpt_last_"
    private const val KEY_NOTES = "chat_gpt_notes"
    private val gson = Gson()

    fun getLastEntity(classify: ChatGptClassify): ChatGptEntity? =
        CacheManager.getData(KEY_LAST_ENTITY + classify.name, ChatGptEntity::class.java)

    fun saveLastEntity(entity: ChatGptEntity) {
        CacheManager.saveData(KEY_LAST_ENTITY + entity.classify.name, entity)
    }

    /**
     * 收藏按加入的先后排列
     */
    fun getNotes(): List<ChatGptEntity> {
        val json = CacheManager.getString(KEY_NOTES)
        // An empty stored string means no notes have been saved yet.
        if (json.isEmpty()) return emptyList()
        return gson.fromJson(json, object : TypeToken<List<ChatGptEntity>>() {}.type)
    }

    fun findNote(id: Int): ChatGptEntity? = getNotes().firstOrNull { it.id == id }

    /**
     * 加入或更新一条收藏（同 id 替换），并同步到手表
     */
    fun saveNote(entity: ChatGptEntity) {
        val notes = getNotes().toMutableList()
        val index = notes.indexOfFirst { it.id == entity.id }
        // A new id goes at the end, which keeps insertion order, while an existing id keeps its
        // position and only its content is replaced.
        if (index < 0) notes.add(entity) else notes[index] = entity
        saveNotes(notes)
    }

    /**
     * 删除收藏并取消该条的提醒，并同步到手表
     */
    fun removeNote(entity: ChatGptEntity) {
        entity.todoTime = 0
        saveNotes(getNotes().filter { it.id != entity.id })
    }

    private fun saveNotes(notes: List<ChatGptEntity>) {
        CacheManager.saveString(KEY_NOTES, gson.toJson(notes))
        ServiceManager.getGPTService().sendNotesToDevice()
    }
}
