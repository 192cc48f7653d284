/*
 * Backs the AI music screens by fetching random lyrics and paged music lists over the network into
 * LiveData, and hands music creation and its cache to the port obtained from CreateMusicHelper.
 * Network calls go through launchOnlyResult, which publishes the result through a success lambda
 * and, for the list, a failure lambda. Creation results reach the UI only between registerListener
 * and unregisterListener, when the port invokes createMusicCallback and the (code, list) pair is
 * posted to createMusicLiveData.
 */
package com.bravalia.module.sound.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.ai.AICreateMusicBean
import com.bravalia.common.network.entity.ai.AIMusicListBean
import com.bravalia.common.network.entity.ai.AIMusicRandomBean
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.module.ai.DeviceChannel
import com.bravalia.module.ai.music.CreateMusicHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AiMusicViewModel : BaseViewModel() {

    /**
     * These values are passed as the type argument of getMusicList and sent to the server as
     * strings, for example "1001" for square music.
     */
    companion object {
        //广场音乐
        const val MUSIC_TYPE = 1001

        //创作音乐
        const val CREATE_TYPE = 1003
    }

    val createMusicLiveData = MutableLiveData<Pair<Int, List<AICreateMusicBean>?>>()

    /**
     * The callback uses postValue, so the port may invoke it from any thread; observers receive
     * the raw result code with a list that may be null.
     */
    private val createMusicCallback = object : BaseCallback<List<AICreateMusicBean>?>() {
        override fun callback(code: Int, t: List<AICreateMusicBean>?) {
            LogUtils.i(TAG, "createCallback code $code")
            createMusicLiveData.postValue(Pair(code, t))
        }
    }

    private val musicPort = CreateMusicHelper.getMusicPort()

    val randomMusicLiveData = MutableLiveData<AIMusicRandomBean>()

    val musicList = MutableLiveData<AIMusicListBean>()

    fun getRandomMusic() {
        launchOnlyResult({
            val heads = DeviceChannel.getHeads(14).toMutableMap()
            RetrofitManager.getInstance().apiWkAiSign.getMusicRandomLyric(
                DeviceChannel.randomLyricUrl, heads
            )
        }, {
            randomMusicLiveData.postValue(it)
        })
    }

    fun getMusicList(type: Int, page: Int) {

        // Observers of musicList get null when the request fails, so they must treat null as an
        // error and not as an empty page.
        launchOnlyResult({
            // only created music is filtered by the current user
            val userId = if (type == CREATE_TYPE) {
                UserDao.getUser().uid.toString()
            } else {
                ""
            }

            val heads = DeviceChannel.getHeads(14).toMutableMap()
            // The page size is fixed at 100, and userId is empty unless type is CREATE_TYPE.
            RetrofitManager.getInstance().apiWkAiSign.getMusicPiazza(
                DeviceChannel.ttmListUrl, heads, type.toString(), page, 100, userId
            )
        }, {
            musicList.postValue(it)
        }, {
            musicList.postValue(null)
        })


    }

    fun isCreating(): Boolean {
        return musicPort.isCreating
    }

    fun getMusicQueryCache() {
        // The cache query runs on the IO dispatcher in GlobalScope, so it is not cancelled when
        // this ViewModel is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            musicPort.queryCache()
        }
    }

    fun createMusic(des: String) {
        musicPort.createMusic(des)
    }

    fun getMusicCache(): List<AICreateMusicBean> {
        return musicPort.getCache()
    }

    /**
     * Register before calling createMusic, or its results never reach createMusicLiveData.
     */
    fun registerListener() {
        musicPort.registerListener(createMusicCallback)
    }

    fun unregisterListener() {
        musicPort.unregisterListener(createMusicCallback)
    }

}
