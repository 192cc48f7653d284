/*
 * Keeps the meeting records as one JSON array string in CacheManager under a single key. Each call
 * reads and parses the whole list fresh. Save and remove change that copy in memory and write the
 * whole array back, so no list is held between calls. Records with empty text are dropped on every
 * read, so they disappear from storage on the next save or remove.
 */
package com.bravalia.module.jacket.meeting

import android.text.TextUtils
import com.google.gson.Gson
import com.bravalia.common.storage.CacheManager
import com.bravalia.commponent.module.tts.record.FileUtil
import com.bravalia.module.jacket.bean.MeetRecordBean

object MeetCache {
    private const val LIST_KEY = "meet_list"

    /**
     * 获取缓存列表数据
     */
    fun getList(): MutableList<MeetRecordBean> {
        val list: MutableList<MeetRecordBean> = ArrayList()
        val json = CacheManager.getString(LIST_KEY)
        // A missing or empty stored string gives an empty list rather than a parse.
        if (!TextUtils.isEmpty(json)) {
            val fromJson = Gson().fromJson(json, Array<MeetRecordBean>::class.java)
            list.addAll(fromJson.toList())
            // Blank records are collected first and removed afterwards, because removing from the
            // list inside its own for-each loop would throw ConcurrentModificationException.
            val temp: MutableList<MeetRecordBean> = ArrayList()
            for (value in list) {
                if (TextUtils.isEmpty(value.text)) {
                    temp.add(value)
                }
            }
            for (deleteBean in temp) {
                list.remove(deleteBean)
            }
        }
        return list
    }

    /**
     * 保存会议记录
     */
    fun save(meetBean: MeetRecordBean) {
        val data = getList()
        // Records match by id only. A known id is replaced in place, and a new one is appended at
        // the end, so the stored order is insertion order.
        val find = data.firstOrNull { it.id == meetBean.id }
        if (find != null) {
            data[data.indexOf(find)] = meetBean
            val json = Gson().toJson(data)
            CacheManager.saveString(LIST_KEY, json)
        } else {
            data.add(meetBean)
            val json = Gson().toJson(data)
            CacheManager.saveString(LIST_KEY, json)
        }
    }

    /**
     * 删除会议
     */
    fun remove(meetBean: MeetRecordBean) {
        // If no record has that id, nothing is deleted and nothing is written.
        val data = getList()
        val first = data.firstOrNull { it.id == meetBean.id }
        if (first != null) {
            // The stored record's audio copy is deleted before the shortened list is written back.
            FileUtil.deleteFile(first.copyAudioPath) //删除文件
            data.removeAt(data.indexOf(first))
            val json = Gson().toJson(data)
            CacheManager.saveString(LIST_KEY, json)
        }
    }
}
