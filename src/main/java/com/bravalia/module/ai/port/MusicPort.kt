/*
 * Runs text-to-music generation jobs against a remote service and reports their progress to
 * registered listeners. Both createMusic(des) and queryCache follow one path: post a start event,
 * get the task list (from the create request or from the persisted cache), post a creating event,
 * poll queryTask until the tasks end, then post an error or pass the results through
 * completeState, which saves them and posts a complete event. Pending tasks are kept as JSON under
 * one CacheManager key so queryCache can resume them, and entries are removed when their tasks
 * end. The isCreating flag is shared by the coroutine, completeState and outside callers.
 */
package com.bravalia.module.ai.port

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.ai.AICreateMusicBean
import com.bravalia.common.network.entity.ai.AIMusicListBean
import com.bravalia.common.network.entity.ai.CreateMusicBean
import com.bravalia.common.network.entity.ai.SaveMusicBean
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.module.ai.DeviceChannel
import com.bravalia.module.ai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MusicPort {
    /**
     * Status codes passed as the first callback argument; only CREATING_CODE and COMPLETE_CODE
     * come with a list, the other two pass null.
     */
    companion object {
        // 异常
        const val ERR_CODE = -1

        // 开始创作音乐
        const val START_CODE = 0

        // 正在创作
        const val CREATING_CODE = 1

        // 生成完毕
        const val COMPLETE_CODE = 2
    }

    private val TAG = "MusicPort"
    /**
     * Wait before polling again while any task is still streaming or queued.
     */
    private val onceTime: Long = 30000
    /**
     * Wait before polling again when the overall status is none of the known values.
     */
    private val streamingTime: Long = 5000
    /**
     * Default wait before the first poll, also used after code 100013 or an empty data list.
     */
    private val firstOnceTime: Long = 20000
    private val CACHE_KEY = "create_music"
    /**
     * Bound to the main looper, so every listener callback runs on the main thread whatever thread
     * the coroutine uses.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Volatile because it is written from the IO coroutine and read from other threads;
     * completeState also checks it to decide whether to save results.
     */
    @Volatile
    /**
     * 当前状态 ,
     * -> true 正在执行异步操作 . 只有使用该区段的代码块才会更改此字段的状态
     * -> false 没有执行操作
     */
    var isCreating = false
        private set
    private val listenerList = ArrayList<BaseCallback<List<AICreateMusicBean>?>>()
    fun registerListener(callback: BaseCallback<List<AICreateMusicBean>?>) {
        // Duplicates are skipped by equals, so one callback is not notified twice per event.
        if (!listenerList.contains(callback)) {
            listenerList.add(callback)
        }
        LogUtils.i(TAG, "registerListener ${listenerList.size} ")
    }

    fun unregisterListener(callback: BaseCallback<List<AICreateMusicBean>?>) {
        listenerList.remove(callback)
        LogUtils.i(TAG, "unregisterListener ${listenerList.size} ")
    }

    /**
     * 请求新创建音乐
     */
    private suspend fun createMusic(des: String, uid: String): List<AICreateMusicBean>? {
        // Returns null both when the request throws and when the response has no data, so the
        // caller needs only one check.
        val bean = CreateMusicBean(des, uid)
        val head = DeviceChannel.getHeads(14).toMutableMap()
        val url = DeviceChannel.ttmUrl
        val resultBean: BaseResult<List<AICreateMusicBean>>? = try {
            RetrofitManager.getInstance().apiWkAiSign.getTextToMusic(url, head, bean)
        } catch (e: Exception) {
            null
        }
        return if (CollectionUtils.isEmpty(resultBean?.data)) {
            null
        } else {
            resultBean?.data
        }
    }

    /**
     * 缓存创建的音乐
     */
    private fun cacheMusicState(info: List<AICreateMusicBean>) {
        // Appends to the existing cache without dropping duplicate ids, so several jobs can share
        // the key.
        val data = getCache().toMutableList()
        data.addAll(info)
        CacheManager.saveString(CACHE_KEY, GsonUtils.toJson(data))
    }

    /**
     * 移除缓存
     */
    private fun removeCache(info: List<AICreateMusicBean>) {
        if (CollectionUtils.isEmpty(info)) {
            CacheManager.remove(CACHE_KEY)
            return
        }
        val data = getCache().toMutableList()
        // Removes one cached entry per id but stops at the first id not in the cache. Example:
        // cache [a,b,c] with info [b,x,c] removes b, stops at x and keeps c.
        for (newMusic in info) {
            val cache = data.find { it.id == newMusic.id }
            if (cache == null) {
                break
            }
            val index = data.indexOf(cache)
            if (index == -1) {
                break
            }
            data.removeAt(index)
        }
        CacheManager.saveString(CACHE_KEY, GsonUtils.toJson(data))
    }

    /**
     * 创作错误
     */
    private fun createErr() {
        // The list is read when the runnable runs, so listeners added or removed before then
        // change who is notified.
        mHandler.post {
            listenerList.forEach {
                it.callback(ERR_CODE, null)
            }
        }
    }

    /**
     * 准备开始
     */
    private fun createStart() {
        mHandler.post {
            listenerList.forEach {
                it.callback(START_CODE, null)
            }
        }
    }

    private fun creating(info: List<AICreateMusicBean>) {
        mHandler.post {
            listenerList.forEach {
                it.callback(CREATING_CODE, info)
            }
        }
    }

    private fun createComplete(info: List<AICreateMusicBean>) {
        mHandler.post {
            listenerList.forEach {
                it.callback(COMPLETE_CODE, info)
            }
        }
    }

    /**
     * 获取缓存
     */
    fun getCache(): List<AICreateMusicBean> {
        // Parses the JSON written by cacheMusicState or removeCache; no stored string gives an
        // empty list.
        val cacheStr = CacheManager.getString(CACHE_KEY)
        return if (TextUtils.isEmpty(cacheStr)) {
            emptyList()
        } else {
            Gson().fromJson(cacheStr,
                object : TypeToken<List<AICreateMusicBean>>() {}.type)
        }
    }

    /**
     * 检查缓存的创作任务状态
     */
    suspend fun queryCache() {
        delay(1000)
        // Set before reading the cache so that completeState, reached later in this call, saves
        // and clears the results.
        isCreating = true
        val cacheList = getCache()
        if (CollectionUtils.isEmpty(cacheList)) {
            isCreating = false
            return
        }
        val data = cacheList.toMutableList()
        LogUtils.i(TAG, "查询上次未完成的任务 ${cacheList.size}")
        val lastIds: String = splicingId(data)

        // Listeners get a start event and then the cached tasks as in-progress items, as a fresh
        // createMusic would report them.
        createStart()
        creating(cacheList)

        // 查询状态
        val pair = queryTask(lastIds)
        val lastStatus = pair.first
        val lastInfo = pair.second
        // A failure with no response or a non-200 code returns an empty list, and then the cached
        // tasks stay, since removeCache with an empty list deletes the whole cache key.
        if (lastStatus == 1) {// 失败
            if (!CollectionUtils.isEmpty(lastInfo)) removeCache(lastInfo)
            createErr()
            isCreating = false
            return
        }

        // Reached only with status 0, which queryTask returns only with a non-empty list whose
        // overall status was complete.
        val completeList = completeState(lastInfo)
        createComplete(completeList)
    }

    /**
     * 开始创建
     * @param des 创建音乐的描述
     */
    fun createMusic(des: String) {
        // Runs on GlobalScope, so the job is tied to no lifecycle and keeps polling until
        // queryTask returns.
        GlobalScope.launch(Dispatchers.IO) {
            isCreating = true

            createStart()

            val uid: String = UserDao.getUser().uid.toString()
            // 请求开始创作
            val createInfo = createMusic(des, uid)
            if (createInfo == null || CollectionUtils.isEmpty(createInfo)) {
                LogUtils.i(TAG, "创作失败 fail")

                createErr()
                isCreating = false
                return@launch
            }

            // 拼接ID
            val lastIds = splicingId(createInfo)

            // 缓存起来
            cacheMusicState(createInfo)

            // Tasks are cached before the long polling wait, so queryCache can resume them if this
            // coroutine never finishes.
            creating(createInfo)

            // 查询状态
            val pair = queryTask(lastIds)
            val lastStatus = pair.first
            val lastInfo = pair.second
            if (lastStatus == 1) {
                if (!CollectionUtils.isEmpty(lastInfo)) removeCache(lastInfo)
                createErr()
                isCreating = false
                return@launch
            }

            createComplete(completeState(lastInfo))
        }
    }

    /**
     * 拼接未完成的音乐id
     */
    private fun splicingId(info: List<AICreateMusicBean>): String {
        // Joins ids with commas, e.g. ids 7, 8 and 9 give "7,8,9", the form sent to the status
        // query.
        val sb = StringBuilder()
        info.forEachIndexed { index, createMusicState ->
            sb.append(createMusicState.id)
            if (index != info.size - 1) {
                sb.append(",")
            }
        }
        return sb.toString()
    }

    /**
     * 循环查询生成任务的状态
     * @return 0=完成; 1=失败
     */
    private suspend fun queryTask(ids: String, time: Long = firstOnceTime)
            : Pair<Int, List<AICreateMusicBean>> {
        // Each call, retries included, waits first, so the first status check comes 20 seconds
        // after the request.
        delay(time)
        LogUtils.i(TAG, "查询生成任务 $ids")
        val head = DeviceChannel.getHeads(14).toMutableMap()
        val url = DeviceChannel.ttmByIdUrl
        val resultBean: BaseResult<List<AICreateMusicBean>>? = try {
            RetrofitManager.getInstance().apiWkAiSign.getTextToMusicById(url, head, ids)
        } catch (e: Exception) {
            LogUtils.i(TAG, "queryTask fail ${e.message}")
            null
        }
        if (resultBean == null) {
            return Pair(1, emptyList())
        }

        // Code 100013 means not ready and polls again after the default wait; retries recurse
        // until a complete, error or failed response.
        if (resultBean.code == 100013) {
            return queryTask(ids)
        }
        if (resultBean.code != 200) {
            return Pair(1, emptyList())
        }

        if (CollectionUtils.isEmpty(resultBean.data)) {
            return queryTask(ids)
        }
        // The first item's status stands for the batch unless some item is still streaming or
        // queued. Example: [complete, queued] becomes streaming and waits 30 seconds; [error,
        // complete] fails; [complete, error] succeeds and filterErr later drops the error item.
        var overallStatus = resultBean.data[0].status

        val tempList = resultBean.data.filter {
            (it.status == "streaming" || it.status == "queued")
        }

        if (!CollectionUtils.isEmpty(tempList)) {
            overallStatus = "streaming"
        }

        LogUtils.i(TAG, " queryTask status $overallStatus , id $ids")

        return when (overallStatus) {
            "complete" -> {
                Pair(0, resultBean.data)
            }

            "error" -> {
                Pair(1, resultBean.data)
            }

            "streaming" -> {
                queryTask(ids, onceTime)
            }

            else -> {
                LogUtils.i(TAG, " queryTask else ")
                queryTask(ids, streamingTime)
            }
        }
    }

    /**
     * 生成完毕的处理
     */
    private suspend fun completeState(data: List<AICreateMusicBean>): List<AICreateMusicBean> {
        // With isCreating already false the list comes back unchanged: no cache removal, save or
        // title fix.
        if (!isCreating) {
            return data
        }
        // The full list, error items included, leaves the cache before filtering.
        removeCache(data)
        val newData = data
        // Cleared before the complete event is posted, so a listener reacting to it sees no job
        // running.
        isCreating = false
        //过滤没有完成的数据
        val listData = filterErr(newData)
        // Empty titles fall back to the metadata tags, then the user's nickname, then a string
        // resource.
        listData.forEach {
            if (TextUtils.isEmpty(it.title)) {
                it.title = it.metadata.tags
            }
            if (TextUtils.isEmpty(it.title)) {
                it.title = UserDao.getUser().nickname
            }
            if (TextUtils.isEmpty(it.title)) {
                it.title =
                    BaseApplication.getContext().getString(R.string.ai_c_m_audio_name_err)
            }
        }
        // The result is only logged; a failed save gives an empty string and processing continues.
        val result = saveMusicData(listData)
        LogUtils.i(TAG, "save result $result")
        val listSize = listData.size
        // Fetches page 1 with a page size equal to the number of saved items, expecting it to hold
        // the newest records.
        val record = getNewMusic(listSize)
        if (CollectionUtils.isEmpty(record?.records)) {
            LogUtils.i(TAG, "listData.data.records isEmpty")
        } else {
            // Each item whose id equals a record's resultId takes that record's id in place; items
            // with no match keep the task id.
            record?.records?.forEach { newRecord ->
                listData.forEach {
                    if (it.id == newRecord.resultId) {
                        it.id = newRecord.id
                        LogUtils.i(TAG, "complete id ${it.id}")
                    }
                }
            }
        }
        return listData
    }

    /**
     * 保存生成出来的音乐
     */
    private suspend fun saveMusicData(newData: List<AICreateMusicBean>): String? {
        val uid = UserDao.getUser().uid.toString()
        val json = GsonUtils.toJson(newData)
        val bean = SaveMusicBean(uid, json)
        val head = DeviceChannel.getHeads(14).toMutableMap()
        val url = DeviceChannel.saveTtmUrl
        return try {
            RetrofitManager.getInstance().apiWkAiSign.saveTextToMusic(url, head, bean).data
        } catch (e: Exception) {
            LogUtils.i(TAG, "saveMusicData fail ${e.message}")
            ""
        }
    }

    /**
     * 获取最新生成的音乐
     */
    private suspend fun getNewMusic(size: Int): AIMusicListBean? {
        val head = DeviceChannel.getHeads(14).toMutableMap()
        val url = DeviceChannel.ttmListUrl
        return try {
            RetrofitManager.getInstance().apiWkAiSign.getMusicPiazza(url,
                head, "1003", 1, size, UserDao.getUser().uid.toString()).data
        } catch (e: Exception) {
            LogUtils.i(TAG, "getNewMusic fail ${e.message}")
            null
        }
    }

    /**
     * 过滤掉异常的音乐
     */
    private fun filterErr(data: List<AICreateMusicBean>): List<AICreateMusicBean> {
        // Keeps only items whose status is exactly complete; every other status is dropped.
        val resultList = ArrayList<AICreateMusicBean>()
        data.forEach {
            if (it.status == "complete") {
                resultList.add(it)
            }
        }
        return resultList
    }
}
