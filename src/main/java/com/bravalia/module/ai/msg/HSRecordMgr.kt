/*
 * Keeps a list of HSRecord entries as one JSON string in CacheManager under a fixed key, so every
 * change reads the whole list, edits it in memory and writes it all back. Each change holds the
 * write lock of a shared ReentrantReadWriteLock for that whole read-modify-write. Because the lock
 * is reentrant, the nested getRecordList call can take the read lock while the write lock is held.
 * Deleting an entry also removes its audio and text files from disk.
 */
package com.bravalia.module.ai.msg

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.storage.CacheManager
import com.bravalia.module.ai.bean.HSRecord
import java.util.concurrent.locks.ReentrantReadWriteLock

object HSRecordMgr {

    private const val CACHE_KEY = "hs_record_cache_list"
    private val gson = Gson()
    private val lock = ReentrantReadWriteLock()

    /**
     * 添加记录
     */
    fun addRecord(record: HSRecord) {
        lock.writeLock().lock()
        val list = getRecordList().toMutableList()
        list.add(record)
        saveList(list)
        lock.writeLock().unlock()
    }

    /**
     * 编辑记录
     */
    fun editRecord(record: HSRecord) {
        lock.writeLock().lock()
        val list = getRecordList().toMutableList()
        // Only the description, duration, wav path and upload flags are copied onto the stored
        // entry; if no id matches, the unchanged list is saved again.
        list.find { it.id == record.id }?.apply {
            describe = record.describe
            audioDuration = record.audioDuration
            wavPath = record.wavPath

            isAudioUp = record.isAudioUp
            isBeforeUp = record.isBeforeUp
            isAfterUp = record.isAfterUp
        }
        saveList(list)
        lock.writeLock().unlock()
    }

    /**
     * 删除记录
     */
    fun deleteRecord(record: HSRecord) {
        lock.writeLock().lock()
        val list = getRecordList().toMutableList()
        val find = list.find { it.id == record.id }
        if (find == null) {
            lock.writeLock().unlock()
            return
        }
        FileUtils.delete(find.audioPath)
        FileUtils.delete(find.beforeTextPath)
        FileUtils.delete(find.afterTextPath)
        list.remove(find)
        saveList(list)
        lock.writeLock().unlock()
    }

    /**
     * 查询所有记录
     */
    fun getRecordList(): List<HSRecord> {
        lock.readLock().lock()
        val str = CacheManager.getString(CACHE_KEY)
        var list: List<HSRecord> = emptyList()
        // A missing or empty cache string gives an empty list without calling Gson.
        if (!TextUtils.isEmpty(str)) {
            val type = object : TypeToken<List<HSRecord>>() {}.type
            list = gson.fromJson(str, type)
        }
        lock.readLock().unlock()
        return list
    }

    /**
     * 保存列
     */
    private fun saveList(list: List<HSRecord>) =
        CacheManager.saveString(CACHE_KEY, gson.toJson(list))

}
