/*
 * Runs one live speech-translation session: the recorder captures audio, each chunk is streamed to
 * a speech-recognition port, and the port returns recognized and translated text through
 * asrCallback. Final results are appended to per-session text files, and translations are spoken
 * through ttsQueue. Calls must come in this order: init() registers for device events, then
 * start() builds the record, file paths and a fresh port. The microphone only opens once the port
 * reports ASR_STATUS_SUCCESS. While a translation is being spoken, recording is paused, and
 * ttsCallback resumes it afterwards unless the user has paused. destroy() or removePortAndTts()
 * tears the session down.
 */
package com.bravalia.module.ai.simInter

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bravalia.common.EventMgr
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.utils.FileUtils
import com.bravalia.common.utils.JobQueue
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.utils.ScoControl
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.RecordManger
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.ai.R
import com.bravalia.module.ai.TTSQueue
import com.bravalia.module.ai.bean.HSRecord
import com.bravalia.module.ai.bean.TxtStorage
import com.bravalia.module.ai.msg.HSRecordMgr
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.utils.TS_DIR
import com.bravalia.module.play.AllPlayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SoundPlayHelp {

    private const val TAG = "SoundPlayHelp"
    const val LAUNCH_RECORD_INIT = 0
    const val LAUNCH_RECORD_FAILED = 1
    const val LAUNCH_RECORD_SUCCESS = 2
    /**
     * The limit is in seconds (60 * 120 = 7200, two hours) because checkTimeout compares it with
     * seconds elapsed since startTime.
     */
    private const val MAX_RECORD_TIME = 60 * 120

    //0表示手机键录音，1表示设备键录音
    private const val TYPE_PHONE = 0
    /**
     * In TYPE_SOUND mode the code turns Bluetooth SCO on and off around speech, and sendTimeout
     * notifies the device.
     */
    private const val TYPE_SOUND = 1

    private var mDeviceType = TYPE_PHONE

    /**
     * Set once the time limit is hit. While it is true, device keys 0 and 1 are ignored, and only
     * start() clears it.
     */
    var isRecordTimeOut: Boolean = false
    /**
     * Marks a user pause, as opposed to the temporary pause taken while speaking. When it is set,
     * ttsCallback will not resume recording.
     */
    private var isClickPause = false

    /**
     * Transcript lines are appended through this queue instead of on the callback thread.
     */
    private val writeQueue = JobQueue()

    /**
     * Seconds since the epoch at session start. removePortAndTts resets it to 0.
     */
    private var startTime = 0L

    /**
     * Chosen in start() from the device product id. It is passed to the port and the TTS queue,
     * and included in the energy-arrears event.
     */
    private var projectId = 0

    private var record: HSRecord? = null

    private var soundPlayCallback: SoundPlayCallback? = null

    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Kept separate from mHandler so that pause() can cancel pending tempResume posts without
     * dropping other main-thread posts.
     */
    private val mResumeHandle = Handler(Looper.getMainLooper())

    /**
     * Replaced with a new instance on every start(). This initial instance only gives the field a
     * value before the first session.
     */
    private var port = AiPortFactory.createAsrStream(true)

    private var from = AiLanguage()

    private var to = AiLanguage()

    /**
     * Any status other than TTS_STATUS_START counts as speech being done. Unless the user paused,
     * it reopens SCO in device mode and resumes the recorder 300 ms later.
     */
    private val ttsCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, t: String) {
            LogUtils.i(TAG, "ttsCallback $code; isClickPause = $isClickPause")
            if (code == AiPortFactory.TTS_STATUS_START) return
            if (isClickPause) return
            if (mDeviceType == TYPE_SOUND) {
                ScoControl.startBluetoothSco()
            }
            mResumeHandle.postDelayed({ tempResume() }, 300)
        }
    }

    private val ttsQueue = TTSQueue(AiPortFactory.createTTSStream())

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_RECORDING_OPERATE) {
                dealRecordState(data)
            } else if (type == EventType.TYPE_DEVICE_STATE) {
                if (code != DeviceState.STATE_CONNECTED) {
                    destroy()
                }
            } else if (type == EventType.TYPE_AI_LANGUAGE) {
                data?.apply {
                    // The cast is unchecked, and only triples whose first element equals 11 are
                    // handled.
                    val triple: Triple<Int, AiLanguage, AiLanguage> = this as Triple<Int, AiLanguage, AiLanguage>
                    if (triple.first != 11) return
                    // The port is switched first. Only if it reports success are the stored
                    // languages and the UI updated.
                    switchLanguage(triple.second, triple.third) { 
                        if (it) {
                            setLanguageCode(triple.second, triple.third)
                            soundPlayCallback?.onRefreshLanguage(triple.second, triple.third)
                        }
                    }
                }
            }
        }
    }

    private val asrCallback: BaseCallback<Pair<Int, String>> = object : BaseCallback<Pair<Int, String>>() {
        override fun callback(code: Int, t: Pair<Int, String>) {
            when (code) {
                AiPortFactory.ASR_STATUS_SUCCESS -> {
                    // The recorder starts only after the port is ready, so no audio chunks are
                    // sent to an unready port.
                    startRecord()
                }

                AiPortFactory.ASR_STATUS_RESULT -> {
                    val id = t.first
                    val data = t.second
                    LogUtils.i(TAG, "asr result: $id $data")
                    if (TextUtils.isEmpty(data)) return
                    LogUtils.i(TAG, "asr isResume() ${isResume()}")
                    // When speech output is enabled, the recorder is held (and SCO is stopped in
                    // device mode) while the translation is spoken. ttsCallback later undoes this.
                    if (!ttsQueue.isMute()) {
                        tempPause()
                        if (mDeviceType == TYPE_SOUND) {
                            ScoControl.stopBluetoothSco()
                        }
                    }
                    // Final source text goes to the "before" file. Final translations go to the
                    // "after" file, both tagged with the result id.
                    writeQueue.submit { writeTxt(id, data, beforeTextPath) }
                    soundPlayCallback ?.onAsrResult(1, data)
                }

                AiPortFactory.ASR_STATUS_RESULT_TRANSLATE -> {
                    val id = t.first
                    val data = t.second
                    LogUtils.i(TAG, "trans result: $id $data ${to.languageId}")
                    if (!TextUtils.isEmpty(data)) {
                        writeQueue.submit { writeTxt(id, data, afterTextPath) }
                        soundPlayCallback?.onTransResult(1, data)
                        ttsQueue.start(data, to.languageId.toString(), projectId)
                    }
                }

                AiPortFactory.ASR_STATUS_CLOSE -> {
                    soundPlayCallback?.onRecordState(1)
                }

                AiPortFactory.ASR_STATUS_ERR -> {
                    soundPlayCallback?.onRecordState(1)
                }

                -2 -> {
                    val id = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())?.productId?:0
                    EventMgr.getAiEnergyArrears().post(Pair(id, projectId))
                    soundPlayCallback?.onRecordState(-2)
                }

                // Streaming partial results are passed with flag 0, while final results use 1.
                // Partials are never written to file or spoken.
                AiPortFactory.ASR_STATUS_STEAM -> {
                    val data = t.second
                    LogUtils.i(TAG, "asr result: $data")
                    if (TextUtils.isEmpty(data)) return
                    LogUtils.i(TAG, "asr isResume() ${isResume()}")
                    soundPlayCallback?.onAsrResult(0, data)
                }

                AiPortFactory.ASR_STATUS_STEAM_TRANSLATE -> {
                    val data = t.second
                    LogUtils.i(TAG, "asr result: $data")
                    if (TextUtils.isEmpty(data)) return
                    LogUtils.i(TAG, "asr isResume() ${isResume()}")
                    soundPlayCallback?.onTransResult(0, data)
                }
            }
        }
    }

    fun setSoundPlayCallback(callback: SoundPlayCallback) {
        this.soundPlayCallback = callback
    }

    fun isClickPause(): Boolean {
        return isClickPause
    }

    /**
     * A user pause or resume affects the recorder, the UI callback and the port together.
     */
    fun setClickPause(isPause: Boolean) {
        LogUtils.d(TAG, "setClickPause: $isPause")
        isClickPause = isPause
        if (isPause) {
            pause()
        } else {
            resume()
        }
    }

    fun setPlaySound(isPlay: Boolean) {
        ttsQueue.setMute(!isPlay)
    }

    fun stopRecord() {
        RecordManger.stopRecord()
    }

    /**
     * True when the recorder is not paused, whether the pause came from the user or from TTS.
     */
    fun isResume(): Boolean {
        return !RecordManger.isPause()
    }

    private fun resume() {
        LogUtils.d(TAG, "resume")
        RecordManger.setPause(false)
        soundPlayCallback?.onSoundResume()
        port.resume()
    }

    /**
     * Pending tempResume posts are cleared first, so TTS that finishes after a user pause cannot
     * restart the recorder.
     */
    private fun pause() {
        LogUtils.d(TAG, "pause")
        mResumeHandle.removeCallbacksAndMessages(null)
        RecordManger.setPause(true)
        soundPlayCallback?.onSoundPause()
        port.pause()
    }

    /**
     * Touches only the recorder, unlike resume(), so the port and the UI stay unchanged during
     * speech.
     */
    private fun tempResume() {
        LogUtils.d(TAG, "tempResume")
        RecordManger.setPause(false)
    }

    private fun tempPause() {
        LogUtils.d(TAG, "tempPause")
        RecordManger.setPause(true)
    }

    fun init() {
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_RECORDING_OPERATE,
            EventType.TYPE_DEVICE_STATE, EventType.TYPE_BLUETOOTH_ASSISTANT_KEY, EventType.TYPE_AI_LANGUAGE)
    }

    /**
     * Resets the pause flag, checks the permission and any busy recorder, stops other playback,
     * and creates the session record. It then starts a fresh port with the current languages.
     */
    fun start(deviceType: Int = TYPE_PHONE) {
        isClickPause = false
        // With no permission it only asks and returns. onGranted does nothing, so start() has to
        // be called again.
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission")
            PermissionsManager.queryPermission(object : PermissionsManager.Callback {
                override fun onGranted() {

                }

                override fun onDenied() {
                    ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip37))
                }
            }, Manifest.permission.RECORD_AUDIO)
            return
        }

        // If another recording is active, a result packet is sent to the device, state 1 is
        // reported, and no session is started.
        if (RecordAudioUtil.isWorking() || RecordManger.isWorking()) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(5, 255, 0, 0, ""))
            soundPlayCallback?.onRecordState(1)
            LogUtils.i(TAG, "other record is working")
            return
        }

        startTime = System.currentTimeMillis() / 1000
        isRecordTimeOut = false

        mDeviceType = deviceType
        val mCurrentDevice = DeviceDao.getLastDevice()
        // Mapping: product 7 gives 16, product 2 gives 11, and any other product or no device
        // gives 29.
        projectId = 29
        if (mCurrentDevice != null) {
            projectId = when (mCurrentDevice.productId){
                7 -> 16
                2 -> 11
                else -> 29
            }
        }
        LogUtils.i(TAG, "start projectId: $projectId")

        // Any earlier TTS, service playback and media playback are stopped before the new session
        // begins.
        ttsQueue.destroy()
        if (ServiceManager.getAiService().isTtsPlaying()) {
            ServiceManager.getAiService().stopPlayTts()
        }
        AllPlayManager.onPause()

        soundPlayCallback?.onRecordState(LAUNCH_RECORD_INIT)

        // One id names the audio file and both text files, which are stored on the record held by
        // HSRecordMgr.
        val briefCode: String = HSRecord.generateId()
        record = HSRecord(briefCode, 1, System.currentTimeMillis() / 1000)
        filePath = TS_DIR + "audio_${briefCode}.pcm"
        beforeTextPath = TS_DIR + "before_${briefCode}.txt"
        afterTextPath = TS_DIR + "after_${briefCode}.txt"
        record?.audioPath = filePath
        record?.beforeTextPath = beforeTextPath
        record?.afterTextPath = afterTextPath
        record?.let { 
            HSRecordMgr.addRecord(it)
        }

        //port可以重复创建和销毁
        port.destroy()
        port = AiPortFactory.createAsrStream(true)
        // The callback is set before start() because ASR_STATUS_SUCCESS from this port is what
        // opens the recorder.
        port.setCallback(asrCallback)
        ttsQueue.setCallBack(ttsCallback)
        from = ServiceManager.getAiService().getSourceAiLanguage("soundPlay")
        to = ServiceManager.getAiService().getTransAiLanguage("soundPlay")
        port.start(from.languageId, to.languageId, projectId,true)
        soundPlayCallback?.onSoundStart()
    }

    fun isMute(): Boolean {
        return !ttsQueue.isMute()
    }

    /**
     * The last device key state handled (0 or 1). removePortAndTts sets it back to -1.
     */
    var deviceState = -1

    /**
     * Device key states: 0 resumes a running recorder or starts a device-mode session, 1 pauses, 2
     * tears down and reports a stop, and 3 stops the recorder only.
     */
    private fun operateRecord(state: Int) {
        LogUtils.i(TAG, "operateRecord state = $state")
        when (state) {
            0 -> {
                if (isRecordTimeOut ) {
                    return
                }
                deviceState = 0
                if (RecordManger.isWorking()) {
                    setClickPause(false)
                } else {
                    start(TYPE_SOUND)
                }
            }
            2 -> {
                removePortAndTts()
                soundPlayCallback?.onSoundStop()
            }

            3 -> {
                stopRecord()
            }

            1 -> {
                if (isRecordTimeOut ) {
                    return
                }
                deviceState = 1
                    setClickPause(true)
            }
        }
    }

    /**
     * Expects a map holding "type" and "state", and only type 5 is acted on. A missing "state" or
     * a value that is not a map throws, and the exception is caught and logged.
     */
    private fun dealRecordState(data: Any?) {
        try {
            data as MutableMap<String?, Int>
            val eventBean = data["type"]
            val key = data["state"]!!
            if (eventBean == null) return
            if (eventBean == 5) {
                operateRecord(key)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "record operate err")
        }
    }

    /**
     * If the recorder is already busy, it reports LAUNCH_RECORD_FAILED and does not open a second
     * one.
     */
    private fun startRecord() {
        LogUtils.i(TAG, "record isWork: ${RecordManger.isWorking()}")
        if (RecordManger.isWorking()) {
            soundPlayCallback?.onRecordState(LAUNCH_RECORD_FAILED)
            return
        }
        if (mDeviceType == TYPE_SOUND) {
            ScoControl.startBluetoothSco()
        }
        LogUtils.i(TAG, "start launch record...")
        RecordManger.startRecord(5, BaseApplication.getContext(), filePath)
            { state, decibel, data ->
                if (isRecordTimeOut.not() && checkTimeout()) {
                    isRecordTimeOut = true
                    sendTimeout()
                    setClickPause(true)
                    mHandler.post { soundPlayCallback?.onRecordTimeout() }
                } else {
                    // State 2 is reported to the UI as LAUNCH_RECORD_SUCCESS. Each chunk's decibel
                    // value, or 0 if it is null, is forwarded, and its data goes to the port.
                    if (state == 2) {
                        mHandler.post { soundPlayCallback?.onRecordState(LAUNCH_RECORD_SUCCESS) }
                    }
                    soundPlayCallback?.onDecibel(decibel ?: 0)
                    data?.let { port.sendData(it) }
                }
            }
    }

    /**
     * For example, with startTime 1000 and a current time of 8200, 7200 >= 7200 returns true.
     */
    private fun checkTimeout(): Boolean {
        val current = System.currentTimeMillis() / 1000
        return (current - startTime) >= MAX_RECORD_TIME
    }

    private var filePath = ""
    var beforeTextPath = ""
    var afterTextPath = ""
    /**
     * Appends one line, TxtStorage(index, txt).toString(), to the given file, with the write
     * switched onto Dispatchers.IO.
     */
    private suspend fun writeTxt(index: Int, txt: String, path: String) = withContext(Dispatchers.IO) {
        FileUtils.writeFileFromStringLine(path, TxtStorage(index, txt).toString(), true)
    }

    private fun sendTimeout() {
        // Only sessions started from the device key notify the device about the timeout.
        if (mDeviceType != TYPE_SOUND) return
        ServiceManager.getDeviceService().sendData(SimIntOrder.sendRecordTimeOut())
    }

    /**
     * Does nothing when both language ids match the stored ones. Otherwise it stores them and
     * tells the port.
     */
    fun setLanguageCode(from: AiLanguage, to: AiLanguage) {
        LogUtils.d(TAG, "from = ${from.languageId} ; to = ${to.languageId}")
        if (!isChangeLan(from, to)) return
        this.from = from
        this.to = to
        port.setLanguage(from.languageId, to.languageId)
    }

    /**
     * Reports false at once without touching the port when nothing changed. Otherwise the port
     * reports the result through function.
     */
    fun switchLanguage(from: AiLanguage, to: AiLanguage, function: (Boolean) -> Unit) {
        if (!isChangeLan(from, to)) {
            function.invoke(false)
            return
        }

        port.switchLanguage(from.languageId, to.languageId, function)
    }

    /**
     * True if either the source id or the target id differs from the stored one.
     */
    private fun isChangeLan(from: AiLanguage, to: AiLanguage): Boolean {
        return this.from.languageId != from.languageId || this.to.languageId != to.languageId
    }

    /**
     * Also runs on device disconnect. It drops the UI callback, but the device listener from
     * init() stays registered.
     */
    fun destroy() {
        removePortAndTts()
        soundPlayCallback = null
    }

    /**
     * Resets the recorder, port, TTS, deviceState and startTime. The languages and file paths are
     * left as they were.
     */
    private fun removePortAndTts() {
        RecordManger.resetRecord()
        port.destroy()
        ttsQueue.destroy()
        deviceState = -1
        startTime = 0
    }

}
