/*
 * Links a connected device to AI music features. A recording event from the device starts a voice
 * recording, which is transcribed and sent to song creation. Creation results, the fetched song
 * list and the playback state are sent back to the device as orders through
 * ServiceManager.deviceService.sendData. The shared synchronized musicList holds the songs:
 * playMusic starts a one-song queue and addMusic appends the other songs in the background. Each
 * AudioEntity.ext stores AIMusicLrc JSON with id, lyric and user. init must run first to register
 * the three listeners; syncTime marks when the next progress update should be forwarded.
 */
package com.bravalia.module.sound.music

import android.text.TextUtils

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.ai.AICreateMusicBean
import com.bravalia.common.network.entity.ai.AIMusicBean
import com.bravalia.common.network.entity.ai.AIMusicListBean
import com.bravalia.common.network.entity.ai.AIMusicLrc
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.commonui.utils.ScoControl
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.DeviceChannel
import com.bravalia.commponent.module.ai.RecordManger
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.ai.music.CreateMusicHelper
import com.bravalia.module.ai.port.ASRSinglePort
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.port.MusicPort
import com.bravalia.module.play.AudioPlayListener
import com.bravalia.module.play.AudioPlayManager
import com.bravalia.module.play.models.AudioEntity
import com.bravalia.module.sound.order.AiMusicOrder.createMusicCount
import com.bravalia.module.sound.order.AiMusicOrder.createMusicInfo
import com.bravalia.module.sound.order.AiMusicOrder.createMusicState
import com.bravalia.module.sound.order.AiMusicOrder.musicControl
import com.bravalia.module.sound.order.AiMusicOrder.playMusicInfo
import com.bravalia.module.sound.order.AiMusicOrder.playingProgress
import com.bravalia.module.sound.order.AiMusicOrder.sendMusicListEnd
import com.bravalia.module.sound.order.AiMusicOrder.sendPlayMusicOrder

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Singleton, so the song list, the timer and the sync flags are shared by every caller in the
 * process.
 */
object AiMusicDeviceHelper {

    private const val TAG = "AiMusicDeviceHelper"

    /**
     * Index 0 is the newest song. A song's index is stored as AudioEntity.type, so device
     * positions and player entries refer to the same index. Iteration must hold
     * synchronized(musicList), as deviceGetMusicList and addMusic do, because only single calls on
     * this list are locked.
     */
    private val musicList: MutableList<AIMusicBean> = Collections.synchronizedList(mutableListOf())

    /**
     * Set true when a play order is sent or playMusic runs. The next onProgressChange forwards one
     * progress order and clears it.
     */
    private var syncTime = false

    /**
     * Song creation backend; init registers createCallback on it, and its isCreating flag blocks
     * new recordings.
     */
    private var musicPort: MusicPort = CreateMusicHelper.getMusicPort()

    /**
     * Speech recognition used by startAsr to turn the recording into the creation prompt.
     */
    private val tsPort: ASRSinglePort = AiPortFactory.createAsrSingle()

    private val timerUtil: RxTimerUtil by lazy {
        RxTimerUtil()
    }

    /**
     * Start time of the current recording; a release under 1000 ms after it is treated as too
     * short.
     */
    private var recordShortTime: Long = 0L
    private var maxLength = 0

    /**
     * Last entity seen by onMusicPlayStateChange. A different type, which is the song's list
     * index, means a new song was started.
     */
    private var currentEntity: AudioEntity? = null

    /**
     * Device recording events arrive as a map with the keys type, state and maxNum. A failed cast
     * or a missing key makes the !! throw, and the exception is only logged.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_RECORDING_OPERATE) {
                try {
                    val map = data as MutableMap<String, Int>
                    val integer = map["type"]
                    // Only recording type 4 drives this helper; other types are ignored.
                    if (integer != null && integer == 4) {
                        val state = map["state"]!!
                        maxLength = map["maxNum"]!!
                        operateRecord(state)
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "record operate err")
                }
            }
        }
    }

    /**
     * 创建歌曲回调
     */
    private val createCallback = object : BaseCallback<List<AICreateMusicBean>?>() {
        // Creation results by code: -1 failed, so state and count are reset to 0; 1 in progress,
        // so the pending count is reported; 2 finished, so the new songs are added to the list and
        // announced.
        override fun callback(code: Int, createList: List<AICreateMusicBean>?) {
            LogUtils.i(TAG, "createCallback code $code")
            when (code) {
                -1 -> {
                    ServiceManager.deviceService.sendData(createMusicState(0))
                    ServiceManager.deviceService.sendData(createMusicCount(0))
                }
                1 -> {
                    if (!CollectionUtils.isEmpty(createList)) {
                        ServiceManager.deviceService.sendData(
                            createMusicCount(
                                createList?.size ?: 0
                            )
                        )
                    }
                }
                2 -> {
                    if (!CollectionUtils.isEmpty(createList)) {

                        ServiceManager.deviceService.sendData(createMusicState(1))
                        ServiceManager.deviceService.sendData(createMusicCount(0))
                        // Reversing before inserting each song at index 0 keeps the original order
                        // at the head. For example, [A, B] becomes [B, A], then B and then A are
                        // inserted, giving musicList [A, B, …].
                        Collections.reverse(createList)
                        val size = createList?.size ?: 0
                        for (i in 0 until size) {
                            val bean = createList!![i]
                            val musicBean = AIMusicBean(bean.id, itemType = 0)
                            musicBean.type = false
                            musicBean.audioTitle = bean.title
                            musicBean.audioUser = bean.displayName
                            musicBean.audioLyric = bean.metadata.prompt
                            musicBean.status = bean.status
                            musicBean.audioUrl = bean.audioUrl
                            musicBean.imageUrl = bean.imageUrl
                            // Keeps the list near 100 songs by dropping the oldest before
                            // inserting at the head.
                            if (musicList.size > 100) musicList.removeAt(musicList.size-1)
                            musicList.add(0, musicBean)
                            LogUtils.i(
                                TAG,
                                "COMPLETE_CODE bean.id" + musicBean.id + " data[0].id " + musicList[0].id
                            )
                            // Each new song is announced as two orders: the title (true), then the
                            // display name (false).
                            ServiceManager.deviceService.sendData(
                                createMusicInfo(
                                    true, bean.title
                                )
                            )
                            ServiceManager.deviceService.sendData(
                                createMusicInfo(
                                    false, bean.displayName
                                )
                            )

                        }

                        // Without a position nothing is skipped, so the whole list is handed to
                        // the player with flag -2.
                        addMusic(-2)

                    }
                }
            }
        }

    }

    /**
     * 播放进度
     */
    private val audioPlayListener: AudioPlayListener = object : AudioPlayListener {
        // Only business types 1001 and 1003 are reported; 1003 is the type playMusic uses.
        override fun onProgressChange(progress: Int, duration: Int) {
            val businessType = AudioPlayManager.getBusinessType()
            if (businessType != "1001" && businessType != "1003") {
                LogUtils.i(TAG, "onProgressChange " + AudioPlayManager.getBusinessType())
                return
            }
            // Progress is forwarded once after syncTime is set, and every time progress is 0, for
            // example at the start of a track.
            if (syncTime || progress == 0) {
                LogUtils.i(TAG, "onProgressChange 发送歌曲进度")
                ServiceManager.deviceService.sendData(playingProgress(duration, progress))
                syncTime = false
            }
        }

        // When the song changes, this sends a full play order, the play state and the song info.
        // Otherwise it sends only the play state: musicControl 0 means playing and 1 means paused.
        override fun onMusicPlayStateChange(isPlay: Boolean, entity: AudioEntity?) {
            val businessType = AudioPlayManager.getBusinessType()
            if (businessType != "1001" && businessType != "1003") {
                LogUtils.i(TAG, "onMusicPlayStateChange " + businessType)
                return
            }
            var mark: AIMusicLrc

            if (entity != null) {
                val isSquare = AudioPlayManager.getBusinessType() == "1001"
                var changed = false
                if (currentEntity == null) {
                    currentEntity = entity
                    changed = true
                    LogUtils.i(TAG, "onMusicPlayStateChange entity.type " + entity.type)
                } else if (currentEntity!!.type != entity.type) {
                    currentEntity = entity
                    changed = true
                    LogUtils.i(TAG, ">>> " + entity.type)
                }
                if (changed) {


                    // The second argument is 0 for business type 1001 and 1 otherwise; the same
                    // rule applies in getCurrentMusic and deviceGetMusicList.
                    ServiceManager.deviceService.sendData(sendPlayMusicOrder(entity.type, if (isSquare) 0 else 1))
                    ServiceManager.deviceService.sendData(musicControl(if (isPlay) 0 else 1))
                    syncTime = true
                    // If ext does not parse, the play order has already been sent, and only the
                    // song info is skipped.
                    mark = GsonUtils.fromJson(entity.ext, AIMusicLrc::class.java) ?: return
                    mark.audioUser?.let { sendSongInfo(currentEntity!!.name !!, it) }

                }else {
                    LogUtils.i(TAG, ">>>> 歌曲 syncTime $syncTime")
                    ServiceManager.deviceService.sendData(musicControl(if (isPlay) 0 else 1))
                }
            }
        }

        override fun onPrepared() {

        }
    }

    /**
     * Registers the device recording listener, the playback listener and the creation callback;
     * the device callbacks do nothing useful until this has run.
     */
    fun init() {
        LogUtils.i(TAG, ">>init>>")
        //语音录制监听
        ServiceManager.deviceService.registerListener(
            callback,
            EventType.TYPE_RECORDING_OPERATE
        )
        //AI播放监听
        AudioPlayManager.registerProgressListener(audioPlayListener)
        //注册创建歌曲监听
        musicPort.registerListener(createCallback)

        //发送指令的时候开启
        syncTime = false
    }

    /**
     * 当前播放歌曲
     */
    fun getCurrentMusic() {
        // Sends the device the current song info, play order and progress. Nothing is sent when
        // nothing is loaded or when ext is not AIMusicLrc JSON.
        LogUtils.i(TAG, "getCurrentMusic")
        val currentPlay: AudioEntity? = AudioPlayManager.getCurrentPlay()
        if (currentPlay != null) {
            val mark = GsonUtils.fromJson(
                currentPlay.ext, AIMusicLrc::class.java
            ) ?: return
            if (mark.audioUser != null) {
                if (currentPlay.name != null) {
                    mark.audioUser?.let { currentPlay.name?.let { name -> sendSongInfo(name, it) } }
                }
            }
            val isSquare = AudioPlayManager.getBusinessType() == "1001"
            ServiceManager.deviceService.sendData(
                sendPlayMusicOrder(
                    currentPlay.type, if (isSquare) 0 else 1
                )
            )
            ServiceManager.deviceService.sendData(
                playingProgress(
                    AudioPlayManager.getDuration(), AudioPlayManager.getProgress()
                )
            )
        }
    }

    /**
     * 语音操作
     */
    private fun operateRecord(state: Int) {
        // Device states: 0 start, 1 release, 2 restart, 3 cancel. For example, a release 600 ms
        // after the start is under 1000, so the device gets the short-result order and the
        // recording is discarded; a release at 1500 ms stops it normally.
        when (state) {
            0 -> startRecordAudio()
            1 -> {
                if (System.currentTimeMillis() - recordShortTime < 1000) {
                    LogUtils.i(TAG, "stopRecord $recordShortTime")
                    ServiceManager.deviceService.sendData(
                        BleOrderManager.getWatchService().sendQuestionSteamResult(4, 0, 0, 0, "")
                    )
                    stopRecord(true)
                } else {
                    stopRecord(false)
                }
            }
            2 -> {
                RecordAudioUtil.resetRecord()
                startRecordAudio()
            }
            3 -> stopRecord(true)
        }
    }

    /**
     * 开始录音
     */
    private fun startRecordAudio() {
        LogUtils.i(TAG, "startRecordAudio")
        // Another recorder is busy: the device gets result code 255 and nothing starts.
        if (RecordManger.isWorking() || RecordAudioUtil.isWorking()) {
            ServiceManager.deviceService.sendData(
                BleOrderManager.getWatchService().sendQuestionSteamResult(4, 255, 0, 0, "")
            )
            return
        }

        // A song is still being created, so state 2 is reported instead of recording.
        if (musicPort.isCreating) {
            ServiceManager.deviceService.sendData(createMusicState(2))
            return
        }

        if (AudioPlayManager.isPlaying()) {
            AudioPlayManager.playPause()
        }
        // State 3 marks recording. State 0 is reported on each later failure: a failed recording,
        // no language, an ASR error or empty text.
        ServiceManager.deviceService.sendData(createMusicState(3))
        // Set before recording starts, because operateRecord measures the 1000 ms short-press
        // check from this time.
        recordShortTime = System.currentTimeMillis()
        ScoControl.startBluetoothSco()
        // The countdown must be armed before recording; stopRecord cancels it, so a manual stop
        // ends it too.
        recordCountDown()
        // On success the recording is handed on for language detection and transcription; any
        // exception there reports state 0.
        RecordAudioUtil.startRecord(4, BaseApplication.getContext(), object : BaseCallback<Boolean>() {
            override fun callback(code: Int, isSuccess: Boolean) {
                if (!isSuccess) {
                    LogUtils.i(TAG, "handlerRecord record audio fail")
                    ServiceManager.deviceService.sendData(createMusicState(0))
                    return
                }
                try {
                    startConvertAudio()
                } catch (e: Exception) {
                    ServiceManager.deviceService.sendData(createMusicState(0))
                    LogUtils.i(TAG, "startRecordAudio record audio error:")
                }
            }
        })
    }

    /**
     * 获取语种后开始语音识别
     */
    private fun startConvertAudio() {
        // Audio file path handed to the ASR together with the detected language.
        val savePath = AppPath.getVoicePath() + "record/encode.pcm"
        //获取上次链接的设备的mac
        ServiceManager.aiService.startAsrLan(
            DeviceDao.getLastDeviceMac(), 14, object : BaseCallback<AiLanguage?>() {
                override fun callback(code: Int, t: AiLanguage?) {
                    if (t == null) {
                        ServiceManager.deviceService.sendData(createMusicState(0))
                        return
                    }
                    startAsr(t.languageId, savePath)
                }
            })
    }

    /**
     * 语音转文字
     */
    private fun startAsr(languageId: Int, savePath: String) {
        // Requires code 0 and non-empty text. The text becomes the creation prompt, and results
        // come back later through createCallback.
        tsPort.start(languageId, savePath, 14) { code, result ->
            LogUtils.i(TAG, code)
            if (code != 0) {
                ServiceManager.deviceService.sendData(createMusicState(0))
                return@start
            }

            if (TextUtils.isEmpty(result)) {
                ServiceManager.deviceService.sendData(createMusicState(0))
                return@start
            }

            LogUtils.i(TAG, "startAsr result: $result")

            musicPort.createMusic(result)

        }
    }

    /**
     * 停止录音
     */
    private fun stopRecord(isReset: Boolean) {
        // The timer is cancelled first so the countdown cannot call stopRecord again. isReset true
        // discards the recording through resetRecord; false ends it through stopRecord.
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        ScoControl.stopBluetoothSco()
        if (isReset) {
            RecordAudioUtil.resetRecord()
        } else {
            RecordAudioUtil.stopRecord()
        }
    }

    private fun recordCountDown() {

        timerUtil.interval(
            1, 61
        ) {
            // The recording stops normally once the timer value passed in drops to 1 or below.
            if (it <= 1) stopRecord(false)
        }
    }

    /**
     * 播放控制
     *
     * @param state 0 播放  1暂停  2上一首  3下一首
     */
    fun controlMusic(state: Int) {
        // With nothing loaded, any state except pause starts song 0 of musicList; a pause with
        // nothing loaded reports paused through playMusic.
        if (AudioPlayManager.getCurrentPlay() == null && state != 1) {
            LogUtils.w(TAG, "controlMusic  getCurrentPlay is null")
            playMusic(0)
            return
        }
        when (state) {
            // Play and pause both call playPause.
            0, 1 -> AudioPlayManager.playPause()
            2 -> AudioPlayManager.playPre()
            3 -> AudioPlayManager.playNext()
        }
    }

    /**
     * 播放音乐
     *
     * @param position 播放的音乐位置
     */
    fun playMusic(position: Int) {
        // An empty list makes the device show paused (musicControl 1).
        if (CollectionUtils.isEmpty(musicList)) {
            ServiceManager.deviceService.sendData(musicControl(1))
            LogUtils.w(TAG, "playMusic  musicList isEmpty")
            return
        }
        // A position at or past the end is ignored.
        if (position >= musicList.size) {
            return
        }

        syncTime = true
        val currentPlay = AudioPlayManager.getCurrentPlay()
        val aiMusic = musicList[position]
        // The same song is already loaded (same index and same id in ext), so only its info and
        // progress are re-sent instead of restarting it.
        if (currentPlay != null && currentPlay.type == position) {
            val mark = GsonUtils.fromJson(
                currentPlay.ext, AIMusicLrc::class.java
            ) ?: return
            if (aiMusic.id == mark.id) {
                LogUtils.i(TAG, "playMusic some one id " + aiMusic.id)
                if (mark.audioUser != null) {
                    mark.audioUser?.let { audioUser -> currentPlay.name?.let { name -> sendSongInfo(name, audioUser) } }
                }
                ServiceManager.deviceService.sendData(
                    playingProgress(
                        AudioPlayManager.getDuration(), AudioPlayManager.getProgress()
                    )
                )
                return
            }
        }

        // The new queue holds only the chosen song. The play mode comes from cache key
        // Ai_Play_Model (default 1) and the business type is 1003. addMusic then appends the other
        // songs with their own indices, so for a 5-song list and position 2 the queue becomes #2,
        // then #0, #1, #3, #4.
        val gson = Gson()
        val mainList: ArrayList<AudioEntity> = arrayListOf()
        LogUtils.i(TAG, "playMusic position" + position + "  id " + aiMusic.id)
        val entity = AudioEntity(aiMusic.audioUrl, aiMusic.audioTitle, aiMusic.imageUrl)
        val mark = AIMusicLrc(aiMusic.id, aiMusic.audioLyric, aiMusic.audioUser, "")
        entity.type = position
        val extStr = gson.toJson(mark)
        entity.ext = extStr
        mainList.add(entity)
        val model = CacheManager.getInt("Ai_Play_Model", 1)
        AudioPlayManager.startPlay(mainList, 0, model, "1003")
        addMusic(-1,position)
    }


    /**
     * 设备获取音乐列表，逐条发送给设备
     */
    fun deviceGetMusicList() {
        // Cleared synchronously before the fetch, so playMusic sees an empty list until the
        // response arrives.
        musicList.clear()

        // Runs on the IO dispatcher in GlobalScope, so it is not tied to any screen lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            val data = getMusicList()
            if (data == null || CollectionUtils.isEmpty(data)) {
                LogUtils.i(TAG, " 接口请求失败")
                ServiceManager.deviceService.sendData(sendMusicListEnd())
                return@launch
            }
            // Only the first 100 songs are kept.
            musicList.addAll(
                if (data.size > 100) data.subList(
                    0,
                    100
                ) else data
            )
            LogUtils.i(TAG, " musicList  " + musicList.size)
            // Sends two orders per song under the list lock. An empty title or singer is replaced
            // by the user's nickname.
            synchronized(musicList) {
                for (list in musicList) {
                    sendDeviceMusic(list.audioTitle, list.audioUser)
                }
            }

            // Pending creations from the port cache are reported as a count. queryCache is called
            // only when nothing is being created.
            val createMusicBeans = ArrayList(musicPort.getCache())
            if (!CollectionUtils.isEmpty(createMusicBeans)) {
                ServiceManager.deviceService.sendData(
                    createMusicCount(
                        createMusicBeans.size
                    )
                )
                if (!musicPort.isCreating) musicPort.queryCache()
            }
            // The play order is sent only while a song is actually playing.
            val currentPlay = AudioPlayManager.getCurrentPlay()
            if (AudioPlayManager.isPlaying() && currentPlay != null) {
                val isSquare = AudioPlayManager.getBusinessType() == "1001"
                ServiceManager.deviceService.sendData(
                    sendPlayMusicOrder(
                        currentPlay.type, if (isSquare) 0 else 1
                    )
                )

            }
            // The end marker is sent last, and it is also sent when the fetch fails.
            ServiceManager.deviceService.sendData(sendMusicListEnd())


        }

    }

    /**
     * 歌名或歌手为空时使用用户昵称
     */
    private fun sendDeviceMusic(name: String?, singer: String?) {
        var name = name
        // The !! below relies on the user's nickname being non-null whenever the field is empty.
        if (TextUtils.isEmpty(name)) name = UserDao.getUser().nickname
        ServiceManager.deviceService.sendData(
            createMusicInfo(
                true, name!!
            )
        )
        var singer = singer
        if (TextUtils.isEmpty(singer)) singer = UserDao.getUser().nickname
        ServiceManager.deviceService.sendData(
            createMusicInfo(
                false, singer!!
            )
        )
    }

    private fun sendSongInfo(name: String, audioUser: String) {
        // Sent as a single string, for example "Title-User", with 1 as the first argument.
        ServiceManager.deviceService.sendData(playMusicInfo(1, "$name-$audioUser"))
    }

    /**
     * 请求音乐广场列表，失败返回 null
     */
    private suspend fun getMusicList(): List<AIMusicBean>? {
        // Request headers are copied for channel 14, and the user's uid is sent with the fixed
        // arguments shown.
        val heads = DeviceChannel.getHeads(14).toMutableMap()
        val ttmListUrl = DeviceChannel.ttmListUrl
        var result: BaseResult<AIMusicListBean>? = null
        try {
            result = RetrofitManager.getInstance().apiWkAiSign.getMusicPiazza(
                ttmListUrl,
                heads,
                "1003",
                1,
                100, UserDao.getUser().uid.toString()
            )
        } catch (e: Exception) {
            // A failed call is only logged, which leaves result null so the method returns null.
            LogUtils.i(TAG, "getMusicList  err " + e.message)
        }
        LogUtils.i(
            TAG,
            "getMusicList " + result?.data?.size
        )

        // Returns the records, or null if the call, the data or the records are missing.
        return result?.data?.records
    }

    /**
     * 把除 position 外的歌曲加入播放列表
     */
    private fun addMusic(flag: Int, position: Int = -1) {
        // Builds an entity for every index except position, stores the index as type and stores
        // AIMusicLrc JSON with an empty fourth field as ext. It then passes all of them to
        // addMusicList with flag. Any exception is logged and nothing is added.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val gson = Gson()
                val mainList: ArrayList<AudioEntity> = arrayListOf()
                synchronized(musicList) {
                val size = musicList.size
                for (i in 0 until size) {
                    // With position -1, as createCallback passes, every song is included.
                    if (position == i) continue
                    val aiMusic = musicList[i]
                    val entity = AudioEntity(
                        aiMusic.audioUrl,
                        aiMusic.audioTitle,
                        aiMusic.imageUrl
                    )
                    val mark = AIMusicLrc(aiMusic.id, aiMusic.audioLyric, aiMusic.audioUser, "")
                    entity.type = i
                    val extStr = gson.toJson(mark)
                    entity.ext = extStr
                    mainList.add(entity)
                }
                }

                AudioPlayManager.addMusicList(mainList,flag)
            } catch (e: Exception) {
                LogUtils.i(TAG, "addMusicList  err " + e.message + ", $flag ,position $position ")
            }
        }
    }

    /**
     * Removes only the playback listener; the device listener and the creation callback stay
     * registered.
     */
    fun unregister() {
        AudioPlayManager.unregisterProgressListener(audioPlayListener)
    }
}
