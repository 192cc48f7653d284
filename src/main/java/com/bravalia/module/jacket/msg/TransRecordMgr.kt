/*
 * Keeps translation records as one Gson-encoded JSON list under a single cache key. Each add or
 * delete reads the whole list, changes a mutable copy and writes the whole list back.
 */
package com.bravalia.module.jacket.msg

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.storage.CacheManager
import com.bravalia.module.jacket.bean.TransBean

object TransRecordMgr {

    private val gson = Gson()


    private const val CACHE_KEY = "jacket_trans_cache_list"

    fun add(record: TransBean) {
        val oldList = getList().toMutableList()
        oldList.add(record)
        saveList(oldList)
    }

    fun delete(record: TransBean) {
        val oldList = getList().toMutableList()
        // Records match by id, so only the first record with that id is removed, and nothing is
        // saved when none matches.
        oldList.find { it.id == record.id }?.let {
            oldList.remove(it)
            saveList(oldList)
        }
    }

    fun getList(): List<TransBean> {
        var oldList: List<TransBean> = emptyList()
        CacheManager.getString(CACHE_KEY).let {
            // A missing or empty cached string leaves the result as an empty list.
            if (!TextUtils.isEmpty(it)) {
                oldList = gson.fromJson(it, object : TypeToken<List<TransBean>>() {}.type)
            }
        }
        return oldList
    }

    private fun saveList(list: List<TransBean>) {
        CacheManager.saveString(CACHE_KEY, gson.toJson(list))
    }
}
