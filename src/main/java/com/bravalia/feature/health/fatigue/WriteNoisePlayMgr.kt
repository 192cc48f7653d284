/*
 * Coordinates playback of one track at a time between the app screen, a connected device and
 * MusicPlayManager. A list of track ids is either passed in by the page or fetched from the
 * server. The current id's info is then loaded into bean and played. Device events (file request,
 * play state, mode, receive flag) arrive through the device service listener, and each change is
 * reported back with WriteNoiseOrder commands. In modes 2 to 6 an AdvancedCountdownTimer limits
 * total play time, and a finished track moves on to the next id while that countdown is active.
 * All state lives in this single object and is shared by the page and the device.
 */
package com.bravalia.feature.health.fatigue

import com.blankj.utilcode.util.ThrowableUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.utils.AdvancedCountdownTimer
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderModel
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.feature.health.fatigue.order.WriteNoiseOrder
import com.bravalia.module.play.MusicPlayListener
import com.bravalia.module.play.MusicPlayManager
import com.bravalia.module.play.models.MusicEntity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WriteNoisePlayMgr {

    private const val TAG = "WriteNoisePlayMgr"

    /**
     * Runs on the main dispatcher; network calls switch to IO with withContext, so bean and the
     * callbacks are updated back on main.
     */
    private val scope = MainScope()

    // 播放模式     0：常亮   1：单次    2：15min    3：30min    4：60min    5：90min   6：120min
    var playModel = 1

    /**
     * Ordered ids walked by loadPre/loadNext; currId is found with indexOf, so an id missing from
     * the list stops navigation.
     */
    private var idList = listOf<Long>()

    private var currId = 0L

    /**
     * Null until a track load succeeds and again after reset; while null, startPlay does nothing
     * and a device file request triggers initDevice.
     */
    var bean: BasicResponse.MusicInfo? = null

    /**
     * Stays true from timer creation until finish or cancel, so startTimer never builds a second
     * timer, and onCompletion only advances during a countdown.
     */
    private var isCountDown = false

    private var timer: AdvancedCountdownTimer? = null

    var uiCallback: UiCallback? = null

    /**
     * When true, a successful track load starts playback at once; loadPre/loadNext set it so that
     * navigating keeps playing.
     */
    private var isAutoPlay = false

    /**
     * Set from device event code 3; appExit fully releases the player and timer only while this is
     * false.
     */
    private var isDevReceive = false

    private val musicPlayListener = object : MusicPlayListener {
        override fun onProgressChange(progress: Int, duration: Int) {
            uiCallback?.onProgressChange(progress, duration)
        }
        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            if (isPlay) {
                // Resuming here keeps the countdown in step when playback is restarted outside
                // resume().
                timer?.resume()
            }
            // 回传设备音乐播放状态
            sendOrder(WriteNoiseOrder.sendPlayState(if (isPlay) 1 else 0))
            uiCallback?.onMusicPlayStateChange(isPlay, musicId)
        }

        override fun onPrepared() {
            uiCallback?.onPrepared()
        }

        override fun onCompletion() {
            // Modes 0 and 1 never advance; in a timed mode with a countdown, playback continues
            // through the list until the timer ends or the last id is reached.
            if (playModel != 0 && playModel != 1 && isCountDown) {
                loadNext()
            }
            uiCallback?.onCompletion()
        }
    }

    private val callback = OnEventListener { type, code, data ->
        if (type == EventType.TYPE_DEVICE_STATE) {
            // 设备连接状态监听
            if (code != DeviceState.STATE_CONNECTED) {
                // Any state other than connected is handled like the device leaving.
                devExit()
            }
            return@OnEventListener
        }
        if (type != EventType.TYPE_WRITE_NOISE) return@OnEventListener
        when (code) {
            // 文件请求
            0 -> {
                // The device asked before any track was loaded, so the list is fetched and its
                // first entry loaded, which reports either the name or a failure.
                if (bean == null) {
                    initDevice()
                    return@OnEventListener
                }
                // 上报当前列表的音乐名称
                sendOrder(WriteNoiseOrder.sendName(bean!!.name))
            }
            // 播放暂停状态控制
            1 -> {
                // The payload is cast unchecked; a non-Int value throws ClassCastException.
                handlerDeviceState(data as Int)
            }
            // 模式选择
            2 -> {
                handlerDeviceModel(data as Int)
            }
            3 -> {
                // Only a payload of 1 counts as received; any other value releases playback
                // through devExit.
                isDevReceive = data == 1
                if (!isDevReceive) {
                    devExit()
                }
            }
        }
    }

    /**
     * Needs to run before device events or player progress can reach this object.
     */
    fun init() {
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_WRITE_NOISE, EventType.TYPE_DEVICE_STATE)
        MusicPlayManager.registerProgressListener(musicPlayListener)
    }

    /**
     * Clears the previous session first, so the mode sent to the device is the default 1; playback
     * starts after loading only when isAutoPlay is true.
     */
    fun pageInit(currId: Long, idList: List<Long>, isAutoPlay: Boolean) {
        reset()
        this.isAutoPlay = isAutoPlay
        this.currId = currId
        this.idList = idList.toMutableList()
        sendOrder(WriteNoiseOrder.sendPlayModel(playModel))
        scope.launch {
            getMusicInfoById(currId)
        }
    }

    /**
     * 0 pauses, 1 plays or resumes and starts the timer, 2 goes to the previous id, 3 to the next;
     * other values are ignored.
     */
    private fun handlerDeviceState(state: Int) {
        LogUtils.i(TAG, "handlerDeviceState: $state")
        when (state) {
            0 -> {
                pause()
            }
            1 -> {
                // An uninitialised player means nothing was started yet, so playback is built
                // fresh from bean.
                if (MusicPlayManager.isInit()) {
                    resume()
                } else {
                    startPlay()
                }
                // Returns at once in modes 0/1 or while a countdown exists, so repeated play
                // commands do not restart the count.
                startTimer()
            }
            2 -> {
                loadPre()
            }
            3 -> {
                loadNext()
            }
        }
    }

    private fun handlerDeviceModel(model: Int) {
        LogUtils.i(TAG, "handlerDeviceModel: $model")
        setModel(model)
        uiCallback?.onSelectModel()
    }

    /**
     * isCountDown is cleared explicitly after cancelling, so startTimer builds a fresh timer for
     * the new mode; e.g. switching to mode 3 with 5 minutes left restarts at 30 minutes.
     */
    fun setModel(model: Int) {
        playModel = model
        sendOrder(WriteNoiseOrder.sendPlayModel(playModel))
        // 如果是播放第一次才直播
        if (!MusicPlayManager.isInit()) {
            startPlay()
        }
        // Skipped when startPlay had no bean; otherwise a paused player is set playing again.
        if (MusicPlayManager.isInit() && !MusicPlayManager.isPlaying()) {
            MusicPlayManager.playPause()
        }
        MusicPlayManager.setPlayRepeat(playModel != 1)
        timer?.cancel()
        isCountDown = false
        startTimer()
    }

    /**
     * Builds a one-item play list from bean with repeat on for every mode except single, and
     * reports a play to the server each time.
     */
    fun startPlay() {
        if (bean == null) return
        val url = bean!!
        val list = arrayListOf(
            MusicEntity(
                url.id, url.filePath, url.name, url.cover, null
            )
        )
        MusicPlayManager.startPlay(list, url.id, -1, playModel != 1)
        submitPlayTime(url.id)
    }

    fun resume() {
        MusicPlayManager.playContinue()
        timer?.resume()
    }

    fun pause() {
        MusicPlayManager.pause()
        timer?.pause()
    }

    /**
     * Mode 3 gives 1800 s, so 1,800,000 ms, ticking every 200 ms.
     */
    fun startTimer() {
        LogUtils.i(TAG, "startTimer playModel:$playModel")
        if (playModel == 0 || playModel == 1) return
        if (isCountDown) return
        val duration = getItemTrainDuration()
        val time = duration * 1000
        isCountDown = true
        timer = object : AdvancedCountdownTimer(time.toLong(), 200) {
            override fun onTick(millisUntilFinished: Long, percent: Int) {
                LogUtils.i(TAG, "millisUntilFinished: $millisUntilFinished   percent: $percent")
                // E.g. 125,400 ms left gives 125 s, shown as "02" and "05".
                val timeSec = millisUntilFinished / 1000
                val min = (timeSec / 60).toInt()
                val mm = String.format(Locale.ENGLISH, "%02d", min)
                val ss = String.format(Locale.ENGLISH, "%02d", (timeSec - min * 60).toInt())
                uiCallback?.onTimer(mm, ss)
            }

            // Pauses rather than stops so the track can be resumed; clearing timer lets the next
            // startTimer create a new one.
            override fun onFinish() {
                isCountDown = false
                MusicPlayManager.pause()
                timer = null
                uiCallback?.onTimerFinish()
            }

            override fun onCancel() {
                isCountDown = false
                timer = null
            }

        }.start()
    }

    /**
     * Seconds for the current mode; 0 when bean is null or the mode has no case here.
     */
    private fun getItemTrainDuration(): Int {
        if (bean == null) {
            return 0
        }
        var duration = 0
        when (playModel) {
            1 -> {
                duration = bean!!.duration
            }
            2 -> {
                duration = 15 * 60
            }
            3 -> {
                duration = 30 * 60
            }
            4 -> {
                duration = 60 * 60
            }
            5 -> {
                duration = 90 * 60
            }
            6 -> {
                duration = 120 * 60
            }
        }
        return duration
    }

    /**
     * finishPlay runs before the async load so the old track stops first; e.g. list [5, 8, 9] with
     * currId 8 loads 5, and with currId 5 nothing happens.
     */
    fun loadPre() {
        LogUtils.i(TAG, "loadPre")
        isAutoPlay = true
        val index = idList.indexOf(currId)
        if (index < 0) {
            return
        }
        val playIndex = index - 1
        if (playIndex < 0) {
            return
        }
        MusicPlayManager.finishPlay()
        currId = idList[playIndex]
        scope.launch {
            getMusicInfoById(currId)
        }
    }

    /**
     * With list [5, 8, 9] and currId 9 this returns without touching playback.
     */
    fun loadNext() {
        LogUtils.i(TAG, "loadNext")
        isAutoPlay = true
        val index = idList.indexOf(currId)
        if (index < 0) {
            return
        }
        val playIndex = index + 1
        if (playIndex >= idList.size) {
            return
        }
        MusicPlayManager.finishPlay()
        currId = idList[playIndex]
        scope.launch {
            getMusicInfoById(currId)
        }
    }

    /**
     * An empty list, including one from a failed request, tells the device that loading failed.
     */
    private fun initDevice() {
        LogUtils.i(TAG, "initDevice")
        scope.launch {
            val list = getIds()
            if (list.isEmpty()) {
                sendOrder(WriteNoiseOrder.sendFail())
                return@launch
            }
            idList = list.toMutableList()
            currId = idList[0]
            getMusicInfoById(currId, true)
        }
    }

    /**
     * Ids are kept in response order; a failed response, a failed cast or any exception gives an
     * empty list, which callers treat as failure.
     */
    private suspend fun getIds(): List<Long> {
        LogUtils.i(TAG, "getIds start")
        try {
            val result = withContext(Dispatchers.IO) {
                RetrofitManager.getInstance().apiBreath.getWriteNoiseList(1, 100, 4)
            }
            if (!result.isSuccess) {
                LogUtils.e(TAG, "getIds fail code: ${result.code}, msg: ${result.msg}")
                return listOf()
            }
            LogUtils.i(TAG, "getIds success")
            val listData = result.data as BasicResponse.MusicList
            val ids = mutableListOf<Long>()
            listData.data.forEach {
                ids.add(it.id)
            }
            return ids
        } catch (e: Exception) {
            LogUtils.e(TAG, "getIds error: ${ThrowableUtils.getFullStackTrace(e)}")
            return listOf()
        }
    }

    /**
     * The UI always receives null on failure, but the device is told only when isDevFirst marks a
     * device-started load.
     */
    private suspend fun getMusicInfoById(musicId: Long, isDevFirst: Boolean = false) {
        LogUtils.i(TAG, "getMusicInfoById start")
        try {
            val result = withContext(Dispatchers.IO) {
                RetrofitManager.getInstance().apiBreath.getMusicInfo(musicId)
            }
            if (!result.isSuccess) {
                uiCallback?.onLoadMusic(null)
                if (isDevFirst) {
                    sendOrder(WriteNoiseOrder.sendFail())
                }
                LogUtils.e(TAG, "getMusicInfoById fail code: ${result.code}, msg: ${result.msg}")
                return
            }
            LogUtils.i(TAG, "getMusicInfoById success")
            // A payload of another type throws here and falls into the catch branch.
            bean = result.data as BasicResponse.MusicInfo
            uiCallback?.onLoadMusic(bean)
            // 上报当前列表的音乐名称
            sendOrder(WriteNoiseOrder.sendName(bean!!.name))
            if (isAutoPlay) {
                startPlay()
            }
        } catch (e: Exception) {
            uiCallback?.onLoadMusic(null)
            if (isDevFirst) {
                sendOrder(WriteNoiseOrder.sendFail())
            }
            LogUtils.e(TAG, "getMusicInfoById error: ${ThrowableUtils.getFullStackTrace(e)}")
        }
    }

    /**
     * Errors are swallowed so that a failed report never affects playback.
     */
    private fun submitPlayTime(musicId: Long) {
        scope.launch(Dispatchers.IO) {
            try {
                RetrofitManager.getInstance().apiBreath.submitPlayTime(musicId)
            } catch (_: Exception) {
            }
        }
    }

    private fun sendOrder(order: BleOrderModel) {
        ServiceManager.getDeviceService().sendData(order)
    }

    /**
     * Restores single mode, empties the list, stops the player and tells the device playback is
     * off.
     */
    fun reset() {
        currId = 0L
        idList = mutableListOf()
        bean = null
        playModel = 1
        timer?.cancel()
        MusicPlayManager.stop()
        sendOrder(WriteNoiseOrder.sendPlayState(0))
    }

    /**
     * Pauses on leaving the app screen; the player and timer are released only if the device has
     * not confirmed receipt, otherwise they stay paused for the device to resume.
     */
    fun appExit() {
        timer?.pause()
        MusicPlayManager.pause()
        sendOrder(WriteNoiseOrder.sendPlayState(0))
        if (!isDevReceive) {
            timer?.cancel()
            timer = null
            MusicPlayManager.finishPlay()
        }
    }

    /**
     * Pauses when the device leaves, and releases everything only when no UI is attached.
     */
    fun devExit() {
        timer?.pause()
        MusicPlayManager.pause()
        if (uiCallback == null) {
            timer?.cancel()
            timer = null
            MusicPlayManager.finishPlay()
        }
    }

    /**
     * Gives the UI player events plus timer, load and mode-change events.
     */
    interface UiCallback: MusicPlayListener {

        /**
         * Both values are two-digit strings.
         */
        fun onTimer(min: String, second: String)

        /**
         * Null means the load failed.
         */
        fun onLoadMusic(info: BasicResponse.MusicInfo?)

        fun onTimerFinish()

        fun onSelectModel()

    }

}
