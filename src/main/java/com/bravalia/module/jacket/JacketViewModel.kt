/*
 * Keeps a list of AI chat histories cached on the device as one JSON string under a fixed key, and
 * reports results of saving, loading and deleting through LiveData. Each public call shows the
 * default dialog, runs in launchUI, loads the full list through getAiRecord and posts an outcome.
 * A finally block dismisses the dialog on the main thread, whether or not the call fails. Save and
 * delete change the loaded list and write the whole list back, so the stored string is replaced
 * each time; load only reads it.
 */
package com.bravalia.module.jacket

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.CacheManager
import com.bravalia.module.ai.robot.ChatEntity
import com.bravalia.module.ai.robot.ChatHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JacketViewModel : BaseViewModel() {

    private val CHAT_CACHE_KEY = "jacket_chat_cache_list"
    val saveAiRecordLiveData = MutableLiveData<Boolean>()
    val aiRecordLiveData = MutableLiveData<List<ChatHistory>>() // 记录 列表
    /**
     * First is the record's position in the newest-first list and second is success; not found
     * gives the index -1 from indexOfFirst with false, and an exception gives (-1, false).
     */
    val deleteAiRecordLiveData = MutableLiveData<Pair<Int, Boolean>>() // 删除某条记录

    fun saveAiRecord(id: Long, title: String, dataList: List<ChatEntity>) {
        getDefUI().showDialog.call()
        launchUI {
            try {
                val list = getAiRecord()
                val timestamp = System.currentTimeMillis() / 1000
                // An id of 0 marks a new record, whose id becomes the current time in seconds, the
                // same value as its timestamp.
                val currentId = if (id == 0L) timestamp else id

                var data = ChatHistory(currentId, title, timestamp, dataList)

                val index = list.indexOfFirst { it.id == currentId }
                if (index >= 0) {
                    // An update keeps the record's first timestamp, so it keeps its place in the
                    // newest-first order.
                    data.timeStamp = list[index].timeStamp
                    list[index] = data
                } else {
                    // The list is sorted newest first, so at 50 entries the last (oldest) one is
                    // dropped before the new one is put at the front, which keeps the count at 50
                    // or fewer.
                    if (list.size >= 50) {
                        list.removeAt(list.size - 1)
                    }
                    list.add(0, data)
                }

                val beanString = Gson().toJson(list)
                CacheManager.saveString(CHAT_CACHE_KEY, beanString)

                saveAiRecordLiveData.postValue(true)
            } catch (e: Exception) {
                LogUtils.e(TAG, "saveAiRecord error = ${e.message}")
                saveAiRecordLiveData.postValue(false)
            } finally {
                withContext(Dispatchers.Main) {
                    getDefUI().dismissDialog.call()
                }
            }
        }
    }

    fun requestAiRecord() {
        getDefUI().showDialog.call()
        launchUI {
            try {
                aiRecordLiveData.postValue(getAiRecord())
            } catch (e: Exception) {
                LogUtils.e(TAG, "getAiRecord error = ${e.message}")
                // On failure an empty list is posted, so the observer still gets a value.
                aiRecordLiveData.postValue(arrayListOf())
            } finally {
                withContext(Dispatchers.Main) {
                    getDefUI().dismissDialog.call()
                }
            }
        }
    }

    /**
     * Returns an empty mutable list when nothing is cached; a JSON parse error is thrown to the
     * caller's catch.
     */
    private fun getAiRecord(): MutableList<ChatHistory> {
        val saveBeanString = CacheManager.getString(CHAT_CACHE_KEY)

        var cache: List<ChatHistory> = listOf()

        if (!TextUtils.isEmpty(saveBeanString)) {
            cache = Gson().fromJson(saveBeanString, object : TypeToken<List<ChatHistory>>() {}.type)
        }

        // Sorting by timeStamp descending puts the newest record at index 0, the same order in
        // which deleteAiRecord reports indexes.
        return cache.sortedByDescending { it.timeStamp }.toMutableList()
    }

    fun deleteAiRecord(chatHistory: ChatHistory) {
        getDefUI().showDialog.call()
        launchUI {
            try {
                val list = getAiRecord()

                // Only the id is compared, so a record is found even if its other fields differ
                // from the stored copy.
                val index = list.indexOfFirst { it.id == chatHistory.id }
                if (index < 0) {
                    deleteAiRecordLiveData.postValue(Pair(index, false))
                } else {
                    list.removeAt(index)
                    val beanString = Gson().toJson(list)
                    CacheManager.saveString(CHAT_CACHE_KEY, beanString)

                    deleteAiRecordLiveData.postValue(Pair(index, true))
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "deleteAiRecord error = ${e.message}")
                deleteAiRecordLiveData.postValue(Pair(-1, false))
            } finally {
                withContext(Dispatchers.Main) {
                    getDefUI().dismissDialog.call()
                }
            }
        }
    }
}
