/*
 * Runs a simultaneous interpretation session as a singleton. start opens a fresh streaming ASR
 * port. When the port reports success, the shared recorder starts and every audio chunk is
 * forwarded to the port. Recognition and translation results arriving in asrCallback are appended
 * to per-session text files through a job queue and relayed to the SoundPlayCallback. Translations
 * are also spoken through the TTS queue unless muted. The device listener registered by init
 * toggles pause on an assistant key, applies language switches, and tears the session down when
 * the device leaves the connected state; destroy releases the port, TTS and recorder and drops the
 * callback.
 */
package com.bravalia.module.ai.simInter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bravalia.common.EventMgr
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.utils.FileUtils
import com.bravalia.common.utils.JobQueue
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.RecordManger
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.ai.TTSQueue
import com.bravalia.module.ai.bean.HSRecord
import com.bravalia.module.ai.bean.TxtStorage
import com.bravalia.module.ai.msg.HSRecordMgr
import com.bravalia.module.ai.port.ASRStreamPortV1New
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.utils.TS_DIR
import com.bravalia.module.play.AllPlayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SimInterJacketHelp {
    private const val TAG = "SimInterJacketHelp"
    
    /** 录音时长最大2小时 */
    private const val MAX_RECORD_TIME = 7200
    /**
     * Reset to false by start and changed only through setClickPause; the actual pause state lives
     * in RecordManger and is read by isResume.
     */
    private var isClickPause = false
    
    // 追加写入文本的队列
    private val writeQueue = JobQueue()
    
    /**
     * Assigned in start and cleared in destroy; every notification uses a safe call, so events
     * arriving after destroy reach nobody.
     */
    private var soundPlayCallback: SoundPlayCallback? = null
    
    // 录音是否已超过最长时间
    var isRecordTimeOut = false
    
    // TTS 播放回调
    private val ttsCallback = object : BaseCallback<String>() {
        override fun callback(result: Int, t: String) {
            LogUtils.i(TAG, "ttsCallback $result")
        }
    }
    
    /**
     * A new record is created on every start, and its audio and text paths are filled in before it
     * is registered with HSRecordMgr.
     */
    private var record: HSRecord? = null
    
    /**
     * Posts timeout and launch-success notifications from the recorder callback onto the main
     * looper.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    
    private val callback = object : OnEventListener {
        override fun onEvent(eventType: EventType, code: Int, arg: Any?) {
            when (eventType) {
                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than STATE_CONNECTED first logs the session duration, then
                    // releases the port, TTS and recorder.
                    if (code != DeviceState.STATE_CONNECTED) {
                        pageEvent()
                        destroy()
                    }
                }
                
                EventType.TYPE_BLUETOOTH_ASSISTANT_KEY -> {
                    dealBluetoothAssistantKey(code)
                    
                }
                
                EventType.TYPE_AI_LANGUAGE -> {
                    
                    if (arg == null) return
                    
                    // The payload is cast without a check to a Triple of event type, source
                    // language and target language.
                    val result = arg as Triple<Int, AiLanguage, AiLanguage>
                    
                    when (result.first) {
                        // Only type 29 is handled. The port switch runs first; the local from/to
                        // and the UI are updated only when the port reports true.
                        29 -> {
                            switchLanguage(result.second, result.third) {
                                
                                if (!it) return@switchLanguage
                                
                                setLanguageCode(result.second, result.third)
                                soundPlayCallback?.onRefreshLanguage(
                                    result.second, result.third
                                )
                            }
                        }
                        else -> {
                        }
                    }
                    
                }
                
                else -> {
                }
            }
        }
    }
    
    private val asrCallback = object : BaseCallback<Pair<Int, String>>() {
        override fun callback(result: Int, t: Pair<Int, String>) {
            
            // ASR_STATUS_SUCCESS means the port is ready, so recording is only started from here,
            // never directly in start.
            when (result) {
                
                // 开始录音
                AiPortFactory.ASR_STATUS_SUCCESS -> startRecord()
                
                // 录音启动失败
                AiPortFactory.ASR_STATUS_ERR, AiPortFactory.ASR_STATUS_CLOSE -> {
                    
                    // An error and a close are reported the same way, as LAUNCH_RECORD_FAILED.
                    soundPlayCallback?.onRecordState(SimInterJacketHelp.LAUNCH_RECORD_FAILED)
                }
                
                // 识别结果
                AiPortFactory.ASR_STATUS_RESULT -> {
                    
                    // t.first is stored together with the text in each file line. Segment results
                    // go to the UI with flag 1, while the full stream text further down uses flag
                    // 0.
                    val type = t.first
                    val asrTxt = t.second
                    
                    LogUtils.i(TAG, "asr result: $type $asrTxt")
                    
                    // Empty text is neither written to the file nor shown.
                    if (!TextUtils.isEmpty(asrTxt)) {
                        writeQueue.submit {
                            writeTxt(type, asrTxt, beforeTextPath)
                        }
                        soundPlayCallback?.onAsrResult(1, asrTxt)
                    }
                }
                
                // 翻译
                AiPortFactory.ASR_STATUS_RESULT_TRANSLATE -> {
                    
                    val type = t.first
                    val transTxt = t.second
                    
                    LogUtils.i(TAG, "trans result: $type $transTxt ${to.languageId}")
                    
                    if (!TextUtils.isEmpty(transTxt)) {
                        
                        writeQueue.submit {
                            writeTxt(type, transTxt, afterTextPath)
                        }
    
                        soundPlayCallback?.onTransResult(1, transTxt)
                        // The voice language is read from the current target, so a completed
                        // language switch affects later speech.
                        if (!ttsQueue.isMute()) {
                            ttsQueue.start(transTxt, to.languageId.toString(), getProjectId())
                        }
                    }
                }
                
                // 完整识别文本
                AiPortFactory.ASR_STATUS_STEAM -> {
                    val fullTxt = t.second
                    LogUtils.i(TAG, "asr result: $fullTxt")
                    
                    if (!TextUtils.isEmpty(fullTxt)) {
                        
                        LogUtils.i(TAG, "asr isResume() ${isResume()}")
                        soundPlayCallback?.onAsrResult(0, fullTxt)
                    }
                }
                
                // 完整翻译文本
                AiPortFactory.ASR_STATUS_STEAM_TRANSLATE -> {
                    val fullTxt = t.second
                    LogUtils.i(TAG, "asr result: $fullTxt")
                    
                    if (!TextUtils.isEmpty(fullTxt)) {
                        LogUtils.i(TAG, "asr isResume() ${isResume()}")
                        soundPlayCallback?.onTransResult(0, fullTxt)
                    }
                }
                
                // 能量不足,翻译期间
                -2 -> {
                    
                    // Posts the last device's product id (0 when there is none) together with the
                    // project id, then reports state -2 to the UI.
                    val device = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())
                    val productId = device?.productId ?: 0
                    
                    EventMgr.getAiEnergyArrears().post(Pair(productId, getProjectId()))
                    soundPlayCallback?.onRecordState(-2)
                    
                }
                
                else -> {}
            }
        }
    }
    
    private val mResumeHandle = Handler(Looper.getMainLooper())
    
    private var port: ASRStreamPortV1New = AiPortFactory.createAsrStream(true)
    
    private var from = AiLanguage()  //源语言参数
    
    private var to = AiLanguage()   //目标语言参数
    
    private val ttsQueue = TTSQueue(AiPortFactory.createTTSStream())
    
    var beforeTextPath = ""
    
    var afterTextPath = ""
    
    private var filePath = ""
    
    /**
     * The flag is stored before pausing or resuming, so isClickPause already reflects the request
     * during the callbacks fired by pause or resume.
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
    
    private fun dealBluetoothAssistantKey(code: Int) {
        when (code) {
            1 -> {
                // The toggle only acts while the recorder is running with record type -1 or 5 (5
                // is the type startRecord uses) and RecordAudioUtil is idle. A running session is
                // paused; a paused one is resumed.
                if (RecordManger.isWorking() && (RecordManger.getRecordType() == -1 || RecordManger.getRecordType() == 5) && !RecordAudioUtil.isWorking()) {
                    
                    if (isResume()) {
                        setClickPause(true)
                    } else {
                        setClickPause(false)
                    }
                } else {
                    LogUtils.d(TAG, "soundPlay is no working")
                }
            }
     
            else -> {}
        }
    }
    
    fun isClickPause(): Boolean {
        return isClickPause
    }
    
    // 设置是否静音
    fun setPlaySound(isMute: Boolean) {
        // The queue is destroyed on both mute and unmute, so any pending speech is dropped either
        // way.
        ttsQueue.setMute(isMute)
        ttsQueue.destroy()
    }
    
    private var startTime = 0L
    
    fun pageEvent() {
        // A startTime of 0 means no session has started or it was already torn down, so nothing is
        // logged. For example, start at 1000 s and a call at 1090 s logs 90.
        if (startTime <= 0) return
        // startTime 以秒为单位
        LogUtils.i(TAG, "埋点结束时长：${System.currentTimeMillis() / 1000 - startTime}")
    }
    
    fun stopRecord() {
       
        RecordManger.stopRecord()
    }
    
    /**
     * Derived from the RecordManger pause flag rather than from isClickPause.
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
    
    private fun pause() {
        
        LogUtils.d(TAG, "pause")
        // Pending mResumeHandle runnables are cleared before the recorder and port are paused.
        mResumeHandle.removeCallbacksAndMessages(null)
        RecordManger.setPause(true)
        soundPlayCallback?.onSoundPause()
        port.pause()
    }
    
    /**
     * Must be called before start for key presses, disconnects and language events to reach this
     * object.
     */
    fun init() {
        ServiceManager.getDeviceService().registerListener(
            callback, EventType.TYPE_BLUETOOTH_ASSISTANT_KEY, EventType.TYPE_DEVICE_STATE, EventType.TYPE_AI_LANGUAGE
        )
    }
    
    // 启动录音
    fun start(callback: SoundPlayCallback) {
        
        // The callback is replaced before the busy check, so the refusal below is reported to the
        // new caller with state 1, the same value as LAUNCH_RECORD_FAILED.
        soundPlayCallback = callback
        isClickPause = false
        
        if (RecordAudioUtil.isWorking() || RecordManger.isWorking()) {
            soundPlayCallback?.onRecordState(1)
            LogUtils.i(TAG, "other record is working")
            return
        }
        
        // Stored in seconds and shared by checkTimeout and pageEvent.
        startTime = System.currentTimeMillis() / 1000
        
        isRecordTimeOut = false
        
        LogUtils.i(TAG, "start projectId: ${getProjectId()}")
        
        // Queued speech, any playing AI TTS and other playback are stopped before the session
        // starts.
        ttsQueue.destroy()
        
        if (ServiceManager.getAiService().isTtsPlaying()) {
            ServiceManager.getAiService().stopPlayTts()
        }
        
        AllPlayManager.onPause()
        
        soundPlayCallback?.onRecordState(LAUNCH_RECORD_INIT)
        
        // One id names all three files. For example, id X gives audio_X.pcm, before_X.txt and
        // after_X.txt under TS_DIR.
        val id = HSRecord.generateId()
        record = HSRecord(id, 1, System.currentTimeMillis() / 1000)
        
        filePath = "${TS_DIR}audio_${id}.pcm"
        beforeTextPath = "${TS_DIR}before_${id}.txt"
        afterTextPath = "${TS_DIR}after_${id}.txt"
        record?.audioPath = filePath
        record?.beforeTextPath = beforeTextPath
        record?.afterTextPath = afterTextPath
        
        HSRecordMgr.addRecord(record!!)
        
        // Each session gets a new port, with the callback attached before start, so results from
        // an older port do not reach asrCallback.
        port.destroy()
        port = AiPortFactory.createAsrStream(true)
        port.setCallback(asrCallback)
        ttsQueue.setCallBack(ttsCallback)
        
        // These values become the baseline that isChangeLan compares incoming language changes
        // against.
        from = ServiceManager.getAiService().getSourceAiLanguage("soundPlay")
        to = ServiceManager.getAiService().getTransAiLanguage("soundPlay")
        
        port.start(from.languageId, to.languageId, getProjectId(), true)
        soundPlayCallback?.onSoundStart()
        
    }
    
    
    private fun startRecord() {
        
        LogUtils.i(TAG, "record isWork: ${RecordManger.isWorking()}")
        
        // Another recording in the shared recorder blocks this one, and state 1 is reported
        // instead.
        if (RecordManger.isWorking()) {
            soundPlayCallback?.onRecordState(1)
            return
        }
        
        LogUtils.i(TAG, "start launch record...")
        
        RecordManger.startRecord(
            5, BaseApplication.getContext(), filePath
        ) { result, decibel, data ->
            
            if (!isRecordTimeOut && checkTimeout()) {
                isRecordTimeOut = true
                setClickPause(true)
                mHandler.post {
                    soundPlayCallback?.onRecordTimeout()
                }
            } else {
                when (result) {
                    
                    // 启动成功
                    LAUNCH_RECORD_SUCCESS -> {
                        
                        mHandler.post { soundPlayCallback?.onRecordState(SimInterJacketHelp.LAUNCH_RECORD_SUCCESS) }
                    }
                    
                }
                
                // Delivered directly on the recorder callback, not through mHandler; a null
                // decibel becomes 0.
                soundPlayCallback?.onDecibel(decibel ?: 0)
                
                if (data != null) {
                    port.sendData(data)
                }
            }
            
        }
    }
    
    private fun checkTimeout(): Boolean {
        return ((System.currentTimeMillis() / 1000) - startTime) >= MAX_RECORD_TIME
    }
    
    /**
     * Appends one line holding the TxtStorage string and returns the result of the FileUtils
     * write.
     */
    private suspend fun writeTxt(type: Int, asrTxt: String, path: String): Boolean {
        return withContext(Dispatchers.IO) {
            FileUtils.writeFileFromStringLine(path, TxtStorage(type, asrTxt).toString(), true)
        }
    }
    
    fun setLanguageCode(inCode: AiLanguage, outCode: AiLanguage) {
        
        LogUtils.d(TAG, "from = ${inCode.languageId} ; to = ${outCode.languageId}")
        
        // This is a no-op when both ids already match the current pair, so a repeated event after
        // a successful switch does not reset the port again.
        if (!isChangeLan(inCode, outCode)) return
        
        from = inCode
        to = outCode
        port.setLanguage(inCode.languageId, outCode.languageId)
    }
    
    
    /**
     * The callback is invoked synchronously with false when nothing changes; otherwise the port
     * decides the result.
     */
    fun switchLanguage(beforeCode: AiLanguage, afterCode: AiLanguage, callback: (Boolean) -> Unit) {
        if (!isChangeLan(beforeCode, afterCode)) {
            
            LogUtils.d(TAG, "isChangeLan")
            callback(false)
        } else {
            port.switchLanguage(beforeCode.languageId, afterCode.languageId, callback)
        }
        
    }
    
    private fun isChangeLan(beforeCode: AiLanguage, afterCode: AiLanguage): Boolean {
        // This is true if either side differs. For example, current 1→2 against a request of 1→3
        // returns true.
        return from.languageId != beforeCode.languageId || to.languageId != afterCode.languageId
    }
    
    fun destroy() {
        // Also resets startTime, so a later pageEvent logs nothing until the next start.
        removePortAndTts()
        soundPlayCallback = null
        
    }
    
    private fun removePortAndTts() {
        RecordManger.resetRecord()
        port.destroy()
        ttsQueue.destroy()
        startTime = 0L
    }
    
    private fun getProjectId(): Int {
        val lastDevice = DeviceDao.getLastDevice()
        // The result is 16 only when the last device has product id 7; any other product, or no
        // device at all, gives 29.
        return if (lastDevice?.productId == 7) 16 else 29
    }
    
    /** 启动录音的状态：初始状态 */
    const val LAUNCH_RECORD_INIT = 0
    /**
     * These values are passed to onRecordState, and the recorder result is compared with
     * LAUNCH_RECORD_SUCCESS.
     */
    const val LAUNCH_RECORD_FAILED = 1
    const val LAUNCH_RECORD_SUCCESS = 2
    
}
