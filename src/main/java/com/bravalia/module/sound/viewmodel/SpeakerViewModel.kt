/*
 * Keeps AI chat histories as one JSON list in CacheManager. Each save, load and delete reads the
 * whole list through getAiRecord, changes it in memory and writes the whole list back. Results are
 * reported through LiveData. Each public call that launches work shows the loading dialog first
 * and dismisses it on the main thread in finally, whether the work succeeded or failed.
 */
package com.bravalia.module.sound.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.storage.CacheManager
import com.bravalia.module.ai.robot.ChatEntity
import com.bravalia.module.ai.robot.ChatHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpeakerViewModel : BaseViewModel() {
    val languageListLiveData = MutableLiveData<Pair<Boolean, List<AiLanguage>>>()

    /**
     * The single key holds every record; each write replaces the entire stored list.
     */
    private val CHAT_CACHE_KEY = "chat_cache_list"
    val saveAiRecordLiveData = MutableLiveData<Boolean>()
    val aiRecordLiveData = MutableLiveData<List<ChatHistory>>()
    /**
     * The first value is the record's index in the newest-first list. It is -1 when the record is
     * not found or an exception was thrown.
     */
    val deleteAiRecordLiveData = MutableLiveData<Pair<Int, Boolean>>()

    fun saveAiRecord(id: Long, title: String, dataList: List<ChatEntity>) {
        defUI.showDialog.call()
        launchUI {
            try {
                val chatCacheList = getAiRecord()
                // The time is in seconds. It serves as the timestamp and, for new records, also as
                // the id.
                val time = System.currentTimeMillis() / 1000
                // id为0，为新的缓存
                val itemId = if (id == 0L) {
                    time
                } else {
                    id
                }

                val chatHistory = ChatHistory(itemId, title, time, dataList)
                val oldIndex = chatCacheList.indexOfFirst { it.id == itemId }
                when {
                    // 更新已存在的缓存
                    oldIndex >= 0 -> {
                        // An update keeps the original timestamp, so the record keeps its place in
                        // the newest-first order. For example, a record saved at 100 and re-saved
                        // at 200 still sorts as 100.
                        chatHistory.timeStamp = chatCacheList[oldIndex].timeStamp
                        chatCacheList[oldIndex] = chatHistory
                    }
                    // 新缓存
                    else -> {
                        // The list is sorted newest first, so removing the last entry drops the
                        // oldest one. At 50 entries one is removed before the insert, so the size
                        // stays at 50.
                        if (chatCacheList.size >= 50) {
                            chatCacheList.removeAt(chatCacheList.size - 1)
                        }
                        chatCacheList.add(0, chatHistory)
                    }
                }

                val cacheJson = Gson().toJson(chatCacheList)
                CacheManager.saveString(CHAT_CACHE_KEY, cacheJson)
                saveAiRecordLiveData.postValue(true)
            } catch (e: Exception) {
                LogUtils.e(TAG, "saveAiRecord error = ${e.message}")
                saveAiRecordLiveData.postValue(false)
            } finally {
                // The dismissal runs in finally, so the dialog closes even after a failure.
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }

    fun requestAiRecord() {
        defUI.showDialog.call()
        launchUI {
            try {
                aiRecordLiveData.postValue(getAiRecord())
            } catch (e: Exception) {
                LogUtils.e(TAG, "getAiRecord error = ${e.message}")
                aiRecordLiveData.postValue(arrayListOf())
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }

    fun requestLangList(isShowDialog: Boolean) {
    }

    /**
     * A missing or empty cache string gives an empty list. The result is a new mutable list sorted
     * by timeStamp, newest first, so callers' indexes refer to this order.
     */
    private fun getAiRecord(): MutableList<ChatHistory> {
        val mCacheJson = CacheManager.getString(CHAT_CACHE_KEY)
        val cacheList: List<ChatHistory> = if (TextUtils.isEmpty(mCacheJson)) {
            emptyList()
        } else {
            Gson().fromJson(mCacheJson, object : TypeToken<List<ChatHistory>>() {}.type)
        }

        return cacheList.sortedByDescending { it.timeStamp }.toMutableList()
    }

    fun deleteAiRecord(chatHistory: ChatHistory) {
        defUI.showDialog.call()
        launchUI {
            try {
                val chatCacheList = getAiRecord()
                val oldIndex = chatCacheList.indexOfFirst { it.id == chatHistory.id }
                when {
                    // If the record is not found, nothing is written and -1 is posted with false.
                    oldIndex < 0 -> deleteAiRecordLiveData.postValue(Pair(oldIndex, false))

                    else -> {
                        // The removed index is the position in the sorted list, and that same
                        // index is posted on success.
                        chatCacheList.removeAt(oldIndex)
                        val cacheJson = Gson().toJson(chatCacheList)
                        CacheManager.saveString(CHAT_CACHE_KEY, cacheJson)
                        deleteAiRecordLiveData.postValue(Pair(oldIndex, true))
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "deleteAiRecord error = ${e.message}")
                deleteAiRecordLiveData.postValue(Pair(-1, false))
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }
}
