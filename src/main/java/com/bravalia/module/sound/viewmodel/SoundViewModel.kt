/*
 * Keeps saved chat histories as one JSON list in CacheManager under a fixed key, and posts each
 * operation's result to its own LiveData. Save, load and delete all work the same way: they show
 * the dialog, run inside launchUI, and reread the stored list through getAiRecord. They then post
 * a value even on failure and dismiss the dialog on the main dispatcher in finally. The language
 * list is fetched on its own through the AI service callback.
 */
package com.bravalia.module.sound.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.storage.CacheManager
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.ai.robot.ChatEntity
import com.bravalia.module.ai.robot.ChatHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SoundViewModel : BaseViewModel() {

    val languageListLiveData = MutableLiveData<List<AiLanguage>>()

    /**
     * The dialog is dismissed only inside the callback, so it stays up until the service answers.
     * The callback ignores code and posts t as received.
     */
    fun requestLangList() {
        defUI.showDialog.call()
        ServiceManager.getAiService().requestSupportLan(12, object :
            BaseCallback<List<AiLanguage>>() {
            override fun callback(code: Int, t: List<AiLanguage>) {
                languageListLiveData.postValue(t)
                defUI.dismissDialog.call()
            }
        })
    }

    private val CHAT_CACHE_KEY = "new_chat_cache_list"

    val saveAiRecordLiveData = MutableLiveData<Boolean>()

    /**
     * An id of 0 marks a new record, which takes the current Unix time in seconds as both its id
     * and its timeStamp. A known id replaces that entry in place but keeps the old timeStamp, so
     * editing a chat does not move it in the time-ordered list.
     */
    fun saveAiRecord(id: Long, title: String, dataList: List<ChatEntity>) {
        defUI.showDialog.call()
        launchUI {
            try {
                //获取所有数据
                val rawList = getAiRecord()
                val currentTime = System.currentTimeMillis() / 1000
                val recordId = if (id == 0L) currentTime else id
                //更新列表
                val newItem = ChatHistory(recordId, title, currentTime, dataList)
                // Only the first entry with a matching id is replaced if several share it.
                val index = rawList.indexOfFirst { it.id == recordId }
                if (index >= 0) {
                    newItem.timeStamp = rawList[index].timeStamp
                    rawList[index] = newItem
                } else {
                    // getAiRecord sorts newest first, so dropping the last element removes the
                    // oldest record. With 50 already stored, adding one still leaves 50.
                    if (rawList.size >= 50) {
                        rawList.removeAt(rawList.size - 1)
                    }
                    rawList.add(0, newItem)
                }
                val json = Gson().toJson(rawList)
                CacheManager.saveString(CHAT_CACHE_KEY, json)
                saveAiRecordLiveData.postValue(true)
            } catch (e: Exception) {
                LogUtils.e(TAG, "saveAiRecord error = ${e.message}")
                saveAiRecordLiveData.postValue(false)
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }

    val aiRecordLiveData = MutableLiveData<List<ChatHistory>>()

    fun requestAiRecord() {
        defUI.showDialog.call()

        launchUI {
            try {//获取所有数据
                val data = getAiRecord()
                aiRecordLiveData.postValue(data)
            } catch (e: Exception) {
                LogUtils.e(TAG, "getAiRecord error = ${e.message}")
                aiRecordLiveData.postValue(ArrayList())
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }

    /**
     * Returns a mutable list sorted by timeStamp, newest first, so callers can edit it and write
     * it back. A missing or empty string yields an empty list, and a Gson parse failure throws
     * into the caller's catch.
     */
    private fun getAiRecord(): MutableList<ChatHistory> {
        val json = CacheManager.getString(CHAT_CACHE_KEY)
        val rawList = if (!TextUtils.isEmpty(json)) {
            val type = object : TypeToken<List<ChatHistory>>() {}.type
            Gson().fromJson<List<ChatHistory>>(json, type)
        } else {
            emptyList()
        }
        return rawList.sortedByDescending { it.timeStamp }.toMutableList()
    }

    /**
     * The first value is the position in the newest-first list and the second tells whether an
     * entry was removed. Not-found posts that -1 index with false, and an exception posts -1 with
     * false.
     */
    val deleteAiRecordLiveData = MutableLiveData<Pair<Int, Boolean>>()

    fun deleteAiRecord(chatHistory: ChatHistory) {
        defUI.showDialog.call()
        launchUI {
            try {//获取所有数据
                val rawList = getAiRecord()
                // The match is by id alone. The posted index follows the same newest-first order
                // that aiRecordLiveData delivers, so it lines up with a list shown from that data
                // as long as nothing was stored in between.
                val index = rawList.indexOfFirst { it.id == chatHistory.id }
                if (index < 0) {
                    deleteAiRecordLiveData.postValue(index to false)
                } else {
                    rawList.removeAt(index)
                    val json = Gson().toJson(rawList)
                    CacheManager.saveString(CHAT_CACHE_KEY, json)
                    deleteAiRecordLiveData.postValue(index to true)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "deleteAiRecord error = ${e.message}")
                deleteAiRecordLiveData.postValue(-1 to false)
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }


}
