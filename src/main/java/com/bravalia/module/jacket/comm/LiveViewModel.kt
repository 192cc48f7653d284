/*
 * Creates live translation rooms and keeps a local history of their calls. Room creation makes two
 * remote calls in order: a channel is requested, then its room info is fetched, and the two are
 * posted together only when RoomInfo.total is below 2. History is stored as two kinds of JSON: a
 * list of title entries under LIVE_TITLE_FILE_NAME, and one record per call under "HFFit_call_"
 * plus the entry id. Save, rename and delete each read, change and rewrite both kinds. mFileId
 * ties every save from one view model to a single record, and saved records can be shared as plain
 * text or as a .txt file.
 */
package com.bravalia.module.jacket.comm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.network.live.LiveRoomEntity
import com.bravalia.common.network.live.RoomInfo
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.UserDao
import com.bravalia.common.temp.ResponseThrowable
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.FileUtils
import com.bravalia.common.utils.JobQueue
import com.bravalia.common.utils.ShareUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.module.ai.DeviceChannel
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.LiveChatEntity
import com.bravalia.module.jacket.bean.LiveHistoryBean
import com.bravalia.module.jacket.bean.LiveHistoryListBean

class LiveViewModel : BaseViewModel() {

    /**
     * Id of the record this view model writes to. 0 means no record exists yet; the first save
     * sets it through initFileId, and later saves reuse the same key.
     */
    private var mFileId = 0

    internal var gson = Gson()

    /**
     * saveLiveHistory submits each save to this queue instead of calling saveHistory directly.
     */
    private val writeQueue = JobQueue()

    /**
     * Set only by getRoomInfo, and only when the fetched room's total is below 2.
     */
    val roomLiveData = MutableLiveData<Pair<LiveRoomEntity, RoomInfo>>()

    /**
     * 储能不足
     */
    val energyLessLiveData = MutableLiveData<Int>()

    /**
     * 修改名称
     */
    val editNameLiveData = MutableLiveData<Boolean>()

    /**
     * 翻译历史列表
     */
    val liveHistoryListLiveData = MutableLiveData<MutableList<LiveHistoryListBean>>()

    /**
     * 翻译历史
     */
    val liveHistoryLiveData = MutableLiveData<LiveHistoryBean>()

    /**
     * 获取房间号
     */
    fun requestRoomChannel(
        sourceLan: Int,
        transLan: Int,
        productId: Int,
        roomType: Int
    ) {
        // The language ids and the room type are sent as strings along with the current user id.
        // On success the returned entity goes straight to getRoomInfo, so room info is fetched
        // only after a channel exists.
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiLive.createRoomChannel(
                    header = DeviceChannel.getHeads(productId),
                    mapOf(
                        "userId" to UserDao.getUid(),
                        "languageCode" to sourceLan.toString(),
                        "targetLanguageCode" to transLan.toString(),
                        "roomType" to roomType.toString()
                    )
                )
            },
            { data ->
                getRoomInfo(productId, data)
            },
            { throwable: ResponseThrowable ->
                if (throwable.code == 100012) {
                    // Code 100012 is also posted here. Every failure, this one included, still
                    // shows the create-room toast.
                    energyLessLiveData.postValue(throwable.code)
                }
                ToastUtils.showToast(
                    BaseApplication.getContext().getString(R.string.create_room_fail)
                )
            }, {}, true
        )
    }

    /**
     * 获取房间信息
     */
    private fun getRoomInfo(productId: Int, liveRoomEntity: LiveRoomEntity) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiLive.getRoomInfo(
                    DeviceChannel.getHeads(productId),
                    liveRoomEntity.channelName
                )
            },
            {
                // A total of 0 or 1 posts the pair. A total of 2 or more only shows a toast, and
                // roomLiveData keeps its old value.
                if (it.total < 2)
                    roomLiveData.postValue(Pair(liveRoomEntity, it))
                else
                    ToastUtils.showToast(
                        BaseApplication.getContext().getString(R.string.room_is_fuall)
                    )
            },
            { throwable: ResponseThrowable ->
                LogUtils.e(TAG, "getRoomInfo = ${throwable.errMsg}")
                ToastUtils.showToast(
                    BaseApplication.getContext().getString(R.string.create_room_info_fail)
                )
            }, {}, true
        )
    }

    /**
     * 初始化文件ID
     */
    private fun initFileId(type: Int) {
        // The new id is one more than the last entry's id, not the largest id. For example, [1, 2,
        // 5] gives 6 and an empty list gives 1. After the last entry is deleted, its id is handed
        // out again.
        val liveHistoryList = getLiveHistoryList()

        mFileId = if (liveHistoryList.isEmpty()) 1 else liveHistoryList.last().id + 1

        // The title entry is stored before any record body exists, with the current time as its
        // time.
        liveHistoryList.add(
            LiveHistoryListBean(
                mFileId, type, "HFFit call $mFileId", System.currentTimeMillis()
            )
        )

        val gsonData = gson.toJson(liveHistoryList)

        CacheManager.saveString(LIVE_TITLE_FILE_NAME, gsonData)
    }

    /**
     * 获取 LiveHistoryList 每条记录
     */
    private fun getLiveHistoryList(): MutableList<LiveHistoryListBean> {
        val data = CacheManager.getString(LIVE_TITLE_FILE_NAME)
        // Missing or empty data gives a new empty list. Otherwise the JSON is parsed with a
        // TypeToken, so Gson builds LiveHistoryListBean elements rather than generic maps.
        val liveHistoryList: MutableList<LiveHistoryListBean> = if (TextUtils.isEmpty(data)) ArrayList() else gson.fromJson(
            data,
            object : TypeToken<MutableList<LiveHistoryListBean>>() {}.type
        )
        return liveHistoryList
    }

    /**
     * 保存翻译内容记录
     */
    fun saveLiveHistory(
        type: Int,
        sourceLan: AiLanguage,
        transLan: AiLanguage,
        dataList: MutableList<LiveChatEntity>
    ) {
        // The list is captured by reference, so what gets serialized is whatever dataList holds
        // when saveHistory's body runs.
        writeQueue.submit {
            saveHistory(type, sourceLan, transLan, dataList)
        }
    }

    /**
     * 保存翻译内容记录
     */
    private fun saveHistory(
        type: Int,
        sourceLan: AiLanguage,
        transLan: AiLanguage,
        dataList: MutableList<LiveChatEntity>
    ) {
        launchUI {
            try {
                // Only the first save creates a title entry and fixes mFileId. Later saves skip
                // this step, so one view model writes one record.
                if (mFileId == 0) {
                    initFileId(type)
                }
                // The key is the same one other methods build inline; for example, mFileId 3 gives
                // "HFFit_call_3".
                val fileKey = "HFFit_call_$mFileId"

                val currTime = System.currentTimeMillis()

                val data = CacheManager.getString(fileKey)
                // A new record takes the given languages. An existing record keeps its stored
                // languages and name and only has startTime and data replaced, so a rename made
                // earlier survives later saves.
                val liveHistoryBean = if (TextUtils.isEmpty(data)) LiveHistoryBean().apply {
                    id = mFileId
                    name = "HFFit call $mFileId"
                    startTime = System.currentTimeMillis()
                    this.sourceLan = sourceLan
                    this.transLan = transLan
                    this.data = dataList
                } else gson.fromJson(data, LiveHistoryBean::class.java).apply {
                    startTime = currTime
                    this.data = dataList
                }
                val gsonData = gson.toJson(liveHistoryBean)
                CacheManager.saveString(fileKey, gsonData)

                // The list is read again from storage after the record body is written, so it
                // includes any changes stored since initFileId.
                val liveHistoryList = getLiveHistoryList()
                // This updates the title entry of the current record. If that entry is no longer
                // in the list, no entry is updated.
                val lastBean = liveHistoryList.firstOrNull { it.id == mFileId }
                lastBean?.time = currTime

                val gsonList = gson.toJson(liveHistoryList)

                CacheManager.saveString(LIVE_TITLE_FILE_NAME, gsonList)

            } catch (e: Exception) {
                // Any exception, including a JSON parse failure, is only logged; observers receive
                // nothing.
                LogUtils.e(TAG, "saveHistory error = ${e.message}")
            }
        }
    }

    /**
     * 删除记录
     */
    fun deleteLiveHistoryList(id: Int) {
        launchUI {
            val liveHistoryList = getLiveHistoryList()

            // Matching is done by id, so the list's order does not matter.
            val index = liveHistoryList.indexOfFirst { it.id == id }

            if (index >= 0) {
                liveHistoryList.removeAt(index)
                val gsonData = gson.toJson(liveHistoryList)
                CacheManager.saveString(LIVE_TITLE_FILE_NAME, gsonData)
            }
            // The record body is removed even when no title entry with this id was found.
            val fileKey = "HFFit_call_$id"
            CacheManager.remove(fileKey)
        }
    }

    /**
     * 修改记录名称
     */
    fun editLiveHistoryName(id: Int, name: String) {
        launchUI {
            try {
                val liveHistoryList = getLiveHistoryList()

                val index = liveHistoryList.indexOfFirst { it.id == id }

                // The title entry and the record body are updated independently. A missing one is
                // skipped, and true is still posted.
                if (index >= 0) {
                    liveHistoryList[index].name = name
                    val gsonData = gson.toJson(liveHistoryList)
                    CacheManager.saveString(LIVE_TITLE_FILE_NAME, gsonData)
                }
                val fileKey = "HFFit_call_$id"
                val data = CacheManager.getString(fileKey)
                if (!TextUtils.isEmpty(data)) {
                    val liveHistoryBean = gson.fromJson(data, LiveHistoryBean::class.java)
                    liveHistoryBean.name = name
                    val gsonData = gson.toJson(liveHistoryBean)
                    CacheManager.saveString(fileKey, gsonData)
                }
                editNameLiveData.postValue(true)
            } catch (e: Exception) {
                LogUtils.e(TAG, "edit error = ${e.message}")
                // Observers receive false only when an exception is thrown, for example when
                // stored JSON cannot be parsed.
                editNameLiveData.postValue(false)
            }
        }
    }

    /**
     * 获取翻译历史列表
     */
    fun requestLiveHistoryList(isShowDialog: Boolean = true) {
        launchGo(
            {
                // Entries are ordered newest first by time, which saveHistory refreshes on every
                // save.
                liveHistoryListLiveData.postValue(
                    getLiveHistoryList().sortedByDescending { it.time }.toMutableList()
                )
            }, {
                // This fallback block posts an empty list, so observers receive a value instead of
                // keeping the previous list.
                liveHistoryListLiveData.postValue(ArrayList())
            }, {}, isShowDialog
        )
    }


    /**
     * 获取翻译历史对话内容
     */
    fun requestLiveHistory(id: Int) {
        // A placeholder with this id and a default name is built before launching. It is posted
        // when no data is stored under the key and also from the fallback block.
        var liveHistoryBean = LiveHistoryBean().apply {
            this.id = id
            this.name = "HFFit call $id"
            this.startTime = System.currentTimeMillis()
        }
        launchGo(
            {
                val fileKey = "HFFit_call_$id"
                val data = CacheManager.getString(fileKey)
                if (!TextUtils.isEmpty(data)) {
                    liveHistoryBean = gson.fromJson(data, LiveHistoryBean::class.java)
                }

                liveHistoryLiveData.postValue(liveHistoryBean)
            }, {
                liveHistoryLiveData.postValue(liveHistoryBean)
            }, {}, true
        )
    }

    /**
     * 内容分享转文件
     */
    fun generateRtcContent(context: Context, bean: LiveHistoryBean, isContent: Boolean) {

        // Left-side entries are written flush and all others are indented by 20 spaces. Each entry
        // gives a source line, a translation line and a blank line.
        val sb = StringBuilder()
        bean.data.forEach {
            if (it.isLeft) {
                sb.run {
                    append(it.sourceStr);append("\n");append(it.transStr);append("\n\n")
                }
            } else {
                sb.run {
                    append("                    ");append(it.sourceStr);append("\n")
                    append("                    ");append(it.transStr);append("\n\n")
                }
            }
        }

        if (isContent) {
            ShareUtils.shareTextUrl(context, "", sb.toString())
        } else {
            // Spaces and slashes in the name become underscores, so a slash cannot create a
            // subdirectory; "HFFit call 3" becomes "HFFit_call_3.txt".
            val filePath =
                "${AppPath.getLiveFileDir()}${bean.name.replace(" ", "_").replace("/", "_")}.txt"
            FileUtils.saveFile(sb.toString(), filePath)
            ShareUtils.shareFile(context, filePath)
        }
    }

    companion object {
        /**
         * Key of the JSON title list that every history method reads and rewrites.
         */
        const val LIVE_TITLE_FILE_NAME = "live_title_files_name"
        /**
         * Prefix of per-record keys. The methods above build the same string inline, so any change
         * here must be matched there.
         */
        const val LIVE_FILE_NAME = "HFFit_call_"
    }
}
