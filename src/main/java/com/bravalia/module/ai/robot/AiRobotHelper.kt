/*
 * Coordinates a voice question-and-answer session. A recording is started either from the app or
 * from a device event; once the recorder signals, a language lookup starts streaming recognition
 * of the saved audio. The recognized text goes to the chat port, and the streamed answer is passed
 * to the active callback, sent to the device within a byte budget, and finally spoken by TTS. The
 * singleton's mutable fields (isRecording, isFromDevice, mCurrentTag, maxLength, mSourceLanId,
 * chatCompleteSb) carry the session between these asynchronous callbacks. init must run before
 * device events can drive recording.
 */
package com.bravalia.module.ai.robot

import android.Manifest
import android.text.TextUtils
import com.bravalia.common.EventMgr
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.temp.BleUtil
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.AudioFocusCallback
import com.bravalia.common.utils.AudioFocusUtils
import com.bravalia.common.utils.FileUtils
import com.bravalia.common.utils.FlowBus
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.commonui.utils.ScoControl
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.AiRobotCallback
import com.bravalia.commponent.module.ai.RecordManger
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.ai.bean.TSTBean
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.port.T2TPort
import com.bravalia.module.play.AllPlayManager

object AiRobotHelper {

    private const val TAG = "AiRobotHelper"
    /**
     * Set once the device has received the end packet or a truncated final chunk; reset in
     * realStart and checked by onDestroy so the end packet is not sent twice.
     */
    private var isComplete = false
    private var isRecording = false
    /**
     * True from requestLan until its reply arrives; isWorking counts it, so a new recording is
     * refused in the meantime.
     */
    private var isRequestingLan = false
    private var transStreamPort = AiPortFactory.createASRStream()
    /**
     * Holds the whole answer built from streamed pieces; cleared on chat code 0. Its UTF-8 size
     * drives truncation in sendAnswerData, and its text goes to onAnswerComplete and TTS.
     */
    private val chatCompleteSb = StringBuilder()
    /**
     * Callbacks by tag; getCallback picks one using mCurrentTag.
     */
    private val mCallbackMap = HashMap<String, AiRobotCallback>()
    /**
     * Byte budget for text sent to the device: starts at 300 and is replaced by "maxNum" from
     * every device recording event of type 3.
     */
    private var maxLength = 300
    private var mCurrentTag = ""
    /**
     * Whether the current session came from the device; every BLE send in this object checks it.
     * Set in realStart, cleared in sendQuestion.
     */
    private var isFromDevice = false
    /**
     * One fixed file reused by every recording; realStart deletes it first.
     */
    private val savePath = AppPath.getVoicePath() + "/record/encode.pcm"
    /**
     * Language id from the last lookup, falling back to 175 on a null result; also used as the TTS
     * language when an answer completes.
     */
    private var mSourceLanId = 175

    /**
     * 设备操作回调
     */
    private val eventListener = object : OnEventListener {
        // Handles only the four types registered in init; other event types are ignored.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_RECORDING_OPERATE) {
                try {
                    // Unchecked cast: non-map data or a missing "state"/"maxNum" key makes a cast
                    // throw, which the catch logs, and nothing else happens.
                    val dataMap = data as MutableMap<String, Int>
                    val type = dataMap["type"]
                    if (type != 3) {
                        return
                    }

                    val state = dataMap["state"] as Int
                    // Stored before operateRecord so the new budget already applies to this
                    // session's question and answer packets.
                    maxLength = dataMap["maxNum"] as Int
                    operateRecord(state)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "record operate err")
                }
            } else if (type == EventType.TYPE_STOP_STREAM_TEXT) {
                try {
                    val state = data as Int
                    // Only state 3 ends the session; onDestroy(true) tears down only a session
                    // that itself came from the device.
                    if (state != 3) {
                        return
                    }
                    onDestroy(true)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "stop stream text error ${e.message}")
                }
            } else if (type == EventType.TYPE_DEVICE_WRITE) {
                if (data is String) {
                    // A write callback carrying this exact string lifts the ignore entry that
                    // onDestroy adds under the shorter name.
                    if ("AI机器人回答结果结束" == data) {
                        LogUtils.d(TAG, "write callback = $data")
                        ServiceManager.getDeviceService().removeIgnore("AI机器人回答结果")
                    }
                }
            } else if (type == EventType.TYPE_DEVICE_STATE) {
                // Losing or failing the connection stops any TTS playback.
                if (code == DeviceState.STATE_CONNECT_FAIL || code == DeviceState.STATE_NO_CONNECTION) {
                    ServiceManager.getAiService().stopPlayTts()
                }
            }
        }
    }

    // 流式转录回调
    private val transStreamCallback = object : SimpleCallback<AiRobotHelper, TSTBean>(AiRobotHelper) {
        override fun onCallback(code: Int, t: TSTBean?) {
            LogUtils.d(TAG, "transStreamCallback $code ; $t")
            // Code 1 carries the final recognition result, -1 a failure, -2 calls onEnergyLess;
            // every failure path sends device fail code 0.
            when (code) {
                1 -> {
                    val text = t?.asr_results?.text ?: ""
                    if (TextUtils.isEmpty(text)) {
                        getCallback()?.onRecordFail("")
                        if (isFromDevice) {
                            sendFailBle(0)
                        }
                    } else {
                        getCallback()?.onRecordSuccess(text)
                        if (isFromDevice) {
                            // The device gets the full question text, with the flag set to 1 when
                            // its UTF-8 size exceeds maxLength. For example, 120 three-byte
                            // characters make 360 bytes > 300, so the flag is 1.
                            ServiceManager.getDeviceService()
                                .sendData(
                                    BleOrderManager.getWatchService().sendQuestionSteamResult(
                                        3,
                                        1,
                                        1,
                                        if (text.toByteArray().size > maxLength) 1 else 0,
                                        text
                                    )
                                )
                        }
                        // The answer arrives through chatCallback, which startRecord installed on
                        // chatPort before recording.
                        chatPort.start(text, getProjectId())
                        getCallback()?.onAnswerStart()
                    }
                }

                -1 -> {
                    getCallback()?.onRecordFail("")
                    if (isFromDevice) {
                        sendFailBle(0)
                    }
                }

                -2 -> {
                    getCallback()?.onEnergyLess()
                    if (isFromDevice) {
                        sendFailBle(0)
                    }
                }
            }
        }
    }

    private val phoneBroadcastCallback = object : FlowBus.Callback<Int> {
        override fun onAction(t: Int) {
            LogUtils.d(TAG, "phoneBroadcastEvent = $t ; isRecording = $isRecording")
            if (t == 1 && isRecording) {
                stopRecord(isFromDevice)
            }
        }
    }

    private val mAudioFocusCallback = object : AudioFocusCallback {
        override fun getGainFocus() { //获取焦点
            LogUtils.i(TAG, "getGainFocus get audio foucus")
        }

        override fun audioFocusLoss() { //失去焦点
            LogUtils.i(TAG, "audioFocusLoss Loss audio foucus")
            if (isRecording) {
                stopRecord(isFromDevice)
            }
        }

        override fun audioFocusLossCanDuck() { //瞬间丢失焦点
            LogUtils.i(TAG, "audioFocusLossCanDuck")
        }
    }

    // 对话回调
    private val chatCallback by lazy {
        object : SimpleCallback<AiRobotHelper, String>(AiRobotHelper) {
            override fun onCallback(code: Int, t: String) {
                when (code) {
                    // 初始化
                    0 -> {
                        // Resetting here makes the byte count in sendAnswerData start from zero
                        // for each answer.
                        chatCompleteSb.clear()
                    }
                    // 持续回调
                    1 -> {
                        LogUtils.d(TAG, "chatCallback $t")
                        getCallback()?.onAnswering(t)
                        // sendAnswerData appends t to chatCompleteSb, which is how the full text
                        // exists at code 2.
                        sendAnswerData(t)
                    }
                    // 完成回调
                    2 -> {
                        LogUtils.d(TAG, "complete")
                        getCallback()?.onAnswerComplete(chatCompleteSb.toString())
                        // Sends the device end packet unless the budget was already used up.
                        sendAnswerData("", true)
                        // Position -1; startPlayTts skips playback while a recording is active.
                        // For typed questions the language is whatever the last lookup left.
                        startPlayTts(-1, mSourceLanId, chatCompleteSb.toString())
                    }
                    // 失败回调
                    3 -> {
                        LogUtils.d(TAG, "onFail $t")
                        getCallback()?.onAnswerFail(t)
                        if (isFromDevice) {
                            // Device gets an answer packet with all flags 0 and no content.
                            ServiceManager.getDeviceService().sendData(AiRobotOrder.sendAnswerSteamResult(0, 0, 0, byteArrayOf()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Lazily created; startRecord and sendQuestion set chatCallback on it before each use.
     */
    private val chatPort: T2TPort by lazy { AiPortFactory.createT2T() }

    private val timerUtil: RxTimerUtil by lazy { RxTimerUtil() }

    fun init() {
        // Without this registration the device cannot start or stop recordings or end sessions.
        ServiceManager.getDeviceService()
            .registerListener(
                eventListener,
                EventType.TYPE_RECORDING_OPERATE,
                EventType.TYPE_STOP_STREAM_TEXT,
                EventType.TYPE_DEVICE_WRITE,
                EventType.TYPE_DEVICE_STATE
            )
    }

    private fun operateRecord(state: Int) {
        LogUtils.d(TAG, "operateRecord state = $state")
        // 0 starts, 1 stops normally, 2 resets the recorder and restarts, 3 stops with reset. Case
        // 2 clears isRecording first so the busy check in startRecord does not refuse the restart.
        when (state) {
            0 -> {
                startRecord("", true)
            }

            1 -> {
                stopRecord(false)
            }

            2 -> {
                RecordManger.resetRecord()
                isRecording = false
                startRecord("", true)
            }

            3 -> {
                stopRecord(true)
            }
        }
    }

    /**
     * 开始讲话
     */
    fun startRecord(tag: String, isFrom: Boolean) {
        LogUtils.i(TAG, "startRecord = $tag")
        // The chat callback and mCurrentTag are updated even when the start is refused below.
        chatPort.setCallback(chatCallback)
        mCurrentTag = tag
        // Checks run in order: missing permission gives device code 2, a busy state gives device
        // code 255 without any app callback, and only otherwise realStart runs.
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission")
            getCallback()?.onRecordFail("handlerRecord not Permission")
            if (isFrom) {
                sendFailBle(2)
            }
        } else if (isWorking() || isRecording() || isOtherWorking()) {
            LogUtils.d(TAG, "isWorking... isFromDevice = $isFromDevice ; isFrom = $isFrom")
            if (isFrom) {
                sendFailBle(255)
            }
        } else {
            realStart(isFrom)
        }
    }

    private fun realStart(isFrom: Boolean) {
        // Set before any async work so parallel starts see the busy state.
        isRecording = true
        // Device sessions route audio over Bluetooth SCO and get no countdown; app sessions get
        // the 60 s countdown instead.
        if (isFrom) {
            ScoControl.startBluetoothSco()
        } else {
            recordCountDown()
        }

        // Clears the ignore entry, stops TTS and pauses playback before the new recording.
        ServiceManager.getDeviceService().removeIgnore("AI机器人回答结果")
        ServiceManager.getAiService().stopPlayTts()
        AllPlayManager.onPause()

        isFromDevice = isFrom
        isComplete = false

        getCallback()?.onRecordStart()
        val savePath = savePath
        FileUtils.delete(savePath) // 删除录音文件
        requestAudioFocus()
        // Mode 2 is ignored; mode 0 with null bytes starts the language lookup, which begins
        // streaming recognition of savePath. Any other mode ends the recording, and -1 also stops
        // recognition, SCO and focus and reports the failure.
        RecordManger.startRecord(
            3,
            BaseApplication.getContext(),
            savePath
        ) { mode, _, bytes ->
            when (mode) {
                2 -> {
                }

                0 -> {
                    if (bytes == null) {
                        requestLan()
                    }
                }

                else -> {
                    LogUtils.d(TAG, "record callback")
                    // Every ending mode cancels the countdown and clears its text on the callback.
                    timerUtil.cancel()
                    getCallback()?.onRecordCountDown("")
                    isRecording = false
                    if (mode == -1) { // 录音错误
                        LogUtils.i(TAG, "handlerRecord record audio fail")
                        getCallback()?.onRecordFail("handlerRecord record audio fail")
                        transStreamPort.stop(true)
                        ScoControl.stopBluetoothSco()
                        abandonAudioFocus()
                        if (isFromDevice) {
                            sendFailBle(0)
                        }
                    }
                }
            }
        }
    }

    /**
     * 文本询问
     */
    fun sendQuestion(tag: String, question: String) {
        // Typed questions skip recording and busy checks; isFromDevice false keeps answers and TTS
        // states off the device.
        isFromDevice = false
        mCurrentTag = tag
        chatPort.setCallback(chatCallback)
        chatPort.start(question, getProjectId())
        getCallback()?.onAnswerStart()
    }

    /**
     * 停止讲话 isReset 表示故障
     */
    fun stopRecord(isReset: Boolean) {
        // Both paths cancel the countdown, stop SCO, pass isReset to the stream port, clear
        // isRecording and release focus. Reset also discards the recorder, sends device code 0 and
        // calls onRecordFinish; a normal stop only stops the recorder.
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        getCallback()?.onRecordCountDown("")
        ScoControl.stopBluetoothSco()
        if (isReset) {
            RecordManger.resetRecord()
            if (isFromDevice) {
                sendFailBle(0)
            }
            getCallback()?.onRecordFinish()
        } else {
            RecordManger.stopRecord()
        }
        transStreamPort.stop(isReset)
        isRecording = false
        abandonAudioFocus()
    }

    fun onDestroy(isFrom: Boolean) {
        LogUtils.d(TAG, "onDestroy = $isFromDevice ; $isFrom")
        // Teardown happens only when the caller's origin matches the session's. For example, a
        // device stop (true) during an app session (isFromDevice false) leaves the ports running.
        if (isFrom == isFromDevice) {
            transStreamPort.stop(true)
            chatPort.destroy()
            if (RecordManger.isWorking()) {
                stopRecord(true)
            }
        }
        // For device sessions, adds the ignore entry and sends the end packet if sendAnswerData
        // never sent one.
        if (isFromDevice && isFrom) {
            ServiceManager.getDeviceService().addIgnore("AI机器人回答结果")
            LogUtils.d(TAG, "isComplete = $isComplete")
            if (!isComplete) {
                sendAnswerData("", true)
            }
        }
    }

    fun isWorking(): Boolean {
        // Busy while chatting, waiting for the language lookup, or streaming recognition;
        // startRecord also checks isRecording and isOtherWorking.
        return chatPort.isWorking() || isRequestingLan || transStreamPort.isWorking()
    }

    fun isRecording(): Boolean {
        return isRecording
    }

    fun isOtherWorking(): Boolean {
        return RecordAudioUtil.isWorking() ||
                RecordManger.isWorking()
    }

    fun isFromDevice(): Boolean {
        return isFromDevice
    }

    private fun requestLan() {
        isRequestingLan = true
        // Uses the last device's MAC and project id.
        ServiceManager.getAiService().startAsrLan(DeviceDao.getLastDeviceMac(), getProjectId(), object : BaseCallback<AiLanguage?>() {
            override fun callback(code: Int, t: AiLanguage?) {
                isRequestingLan = false
                // If the recording was stopped before the reply, failure is reported and streaming
                // is not started.
                if (!isRecording) {
                    LogUtils.d(TAG, "is not recording")
                    getCallback()?.onRecordFail("")
                    return
                }
                mSourceLanId = t?.languageId ?: 175
                LogUtils.d(TAG, "sourceLanId = $mSourceLanId")
                // Streams savePath with the looked-up language; the result comes back through
                // transStreamCallback.
                transStreamPort.start(
                    getProjectId(),
                    mSourceLanId.toString(),
                    "83",
                    false,
                    false,
                    filePath = savePath,
                    callback = transStreamCallback
                )
            }
        })
    }

    /**
     * 录音倒计时60s
     */
    private fun recordCountDown() {
        // Cancels any running countdown so only one timer drives the callback.
        timerUtil.cancel()
        val timeOut = 60
        val totalTime = 1 + timeOut
        timerUtil.interval(0L, totalTime.toLong()) { countDown ->
            getCallback()?.onRecordCountDown("${totalTime - countDown.toInt()}s")
            if (countDown <= 1) {
                stopRecord(false)
                getCallback()?.onRecordTimeout()
                LogUtils.d(TAG, "record timeout")
            }
        }
    }

    fun registerTranCallback(tag: String, callback: AiRobotCallback) {
        // The first callback registered for a tag stays; later ones for the same tag are ignored.
        if (!mCallbackMap.containsKey(tag)) {
            mCallbackMap[tag] = callback
        }
    }

    fun unregisterTranCallback(tag: String) {
        if (mCallbackMap.containsKey(tag)) {
            mCallbackMap.remove(tag)
        }
    }

    fun setTag(tag: String) {
        mCurrentTag = tag
    }

    private fun getCallback(): AiRobotCallback? {
        // Returns null with no registrations or for an unregistered tag. An empty tag falls back
        // to the last key in the map's iteration order.
        if (mCallbackMap.isEmpty()) {
            return null
        } else if (TextUtils.isEmpty(mCurrentTag)) {
            return mCallbackMap[mCallbackMap.keys.last()]
        }
        return mCallbackMap[mCurrentTag]
    }

    /**
     * Sends one answer piece to the device within maxLength bytes, measured before t is appended.
     * Example with maxLength 300: content is 290 bytes and t is four 3-byte characters (12 bytes).
     * Since 302 is not < 300, index is 1 and the loop keeps three characters (293, 296, 299; the
     * next would make 302). So 9 bytes go out with flags 1,1 and isComplete becomes true. The next
     * piece sees 302 ≥ 300 and sends nothing.
     */
    private fun sendAnswerData(t: String, isComplete: Boolean = false) {
        val content = chatCompleteSb.toString()
        val contentSize = content.toByteArray().size
        val tArray = t.toByteArray()
        // Strict comparison: a total of exactly maxLength still takes the truncation path and is
        // flagged as the last chunk.
        val isLess = (contentSize + tArray.size) < maxLength
        LogUtils.d(TAG, "contentSize = $contentSize ; tArray = ${tArray.size}")
        chatCompleteSb.append(t)
        if (contentSize < maxLength && isFromDevice) {
            // Only an empty piece with isComplete set produces the end packet.
            if (TextUtils.isEmpty(t) && isComplete) { // 结束
                ServiceManager.getDeviceService().sendData(AiRobotOrder.sendAnswerSteamResult(1, 1, 0, byteArrayOf()))
                this.isComplete = true
            } else {
                var contentArray = tArray
                val index = if (isLess) 0 else 1
                if (!isLess) { // 超过字节限制，只发送不超过maxLength的部分
                    val byteList = ArrayList<Byte>()
                    var i = 0
                    while (i < t.length) {
                        // Steps by code point, so a surrogate pair is encoded as one unit and no
                        // multi-byte UTF-8 character is split across the limit.
                        val cpLen = Character.charCount(t.codePointAt(i))
                        val tempArray = t.substring(i, i + cpLen).toByteArray()
                        if ((contentSize + byteList.size + tempArray.size) > maxLength) {
                            break
                        }
                        byteList.addAll(tempArray.toList())
                        i += cpLen
                    }
                    contentArray = byteList.toByteArray()
                }
                LogUtils.d(TAG, "contentArray = ${contentArray.size} ; ${BleUtil.bytesToHexStr(contentArray)}")
                ServiceManager.getDeviceService().sendData(AiRobotOrder.sendAnswerSteamResult(1, index, index, contentArray))
                this.isComplete = index == 1
            }
        }
    }

    /**
     * 申请焦点--注册监听
     */
    private fun requestAudioFocus() {
        // Paired with abandonAudioFocus: while subscribed, a phone broadcast value of 1 or losing
        // audio focus stops an active recording.
        EventMgr.getPhoneBroadcastEvent().subscribe(this, phoneBroadcastCallback)
        AudioFocusUtils.register(mAudioFocusCallback)
    }

    /**
     * 返回焦点--解除注册监听
     */
    private fun abandonAudioFocus() {
        // Runs on every normal stop, reset and recorder error, so the listeners only live during a
        // recording.
        EventMgr.getPhoneBroadcastEvent().unsubscribe(this)
        AudioFocusUtils.unregister(mAudioFocusCallback)
    }

    // 播放回掉
    private val mTtsPlayCallback = object : SimpleCallback<AiRobotHelper, String>(AiRobotHelper) {
        override fun onCallback(code: Int, t: String) {
            LogUtils.i(TAG, "tts callback code = $code")
            // Forwards the raw code to the app callback; the device only gets 0 for code 0 and 1
            // for any other code.
            getCallback()?.onTtsPlayState(code)
            if (!isFromDevice) {
                return
            }
            ServiceManager.getDeviceService().sendData(AiRobotOrder.sendTtsPlayState(if (code == 0) 0 else 1))
        }
    }

    /**
     * 开始播放语音- content为tts播放的内容
     */
    fun startPlayTts(position: Int, languageId: Int, content: String) {
        // Playback is skipped while recording or while the recorders report work.
        if (isRecording() || isOtherWorking()) {
            LogUtils.d(TAG, "tts working...")
        } else {
            LogUtils.d(TAG, "startPlayTts")
            // The callback is set and any current playback stopped before onTtsPlay is reported
            // and the new playback starts.
            ServiceManager.getAiService().setTtsPlayCallback(mTtsPlayCallback)
            ServiceManager.getAiService().stopPlayTts()
            getCallback()?.onTtsPlay(position, languageId)
            ServiceManager.getAiService().startPlayTts(languageId.toString(), content, getProjectId())
        }
    }

    private fun sendFailBle(code: Int) {
        // The code goes in the second field; callers pass 0, 2 or 255.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(3, code, 0, 0, ""))
    }

    private fun getProjectId(): Int {
        // Maps the last device's product id; a missing device or any other id gives 13.
        return when (DeviceDao.getLastDevice()?.productId) {
            4 -> 44
            7 -> 19
            else -> 13
        }
    }
}
