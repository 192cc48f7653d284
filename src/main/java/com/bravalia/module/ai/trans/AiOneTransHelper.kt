/*
 * Runs one-shot speech translation started either from the phone or from a connected device. It
 * records audio to a PCM file, streams it to a speech-recognition port, and passes the recognized
 * and translated text to the UI callback registered under currTag. When a device started the
 * session, the text is also sent to the device, and the translation can be spoken aloud. Device
 * events (record-button operations, connection, language changes) only arrive after init registers
 * `callback`. Recording start leads to ASR start, results arrive in transStreamCallback, and
 * stopRecord or a recorder failure tears down the timer, the SCO route and the audio-focus
 * listeners.
 */
package com.bravalia.module.ai.trans

import android.Manifest
import android.text.TextUtils
import com.bravalia.common.EventMgr
import com.bravalia.common.ProductId
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.AudioFocusCallback
import com.bravalia.common.utils.AudioFocusUtils
import com.bravalia.common.utils.FileUtils
import com.bravalia.common.utils.FlowBus
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.utils.ScoControl
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.AiOneTransCallback
import com.bravalia.commponent.module.ai.RecordManger
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.ai.AiLanguageMgr
import com.bravalia.module.ai.R
import com.bravalia.module.ai.bean.TSTBean
import com.bravalia.module.ai.port.ASRStreamPort
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.port.TSStreamPort
import com.bravalia.module.play.AllPlayManager

object AiOneTransHelper {
    private const val TAG = "AiOneTransHelper"
    /**
     * Only the entry whose key equals currTag is ever notified; registering an existing tag
     * replaces its callback.
     */
    private val callbackMap = mutableMapOf<String, AiOneTransCallback>()
    /**
     * Starts empty, so nothing is notified until setCurrentTag, a device record operation or a
     * device connection sets it.
     */
    private var currTag = ""
    private val transStreamPort: ASRStreamPort = AiPortFactory.createASRStream()
    private val tsStreamPort: TSStreamPort = AiPortFactory.createTSStream()
    private val timerUtil by lazy { RxTimerUtil() }

    private const val TYPE_PHONE = 0 //手机
    private const val TYPE_SOUND = 1 //声音盒子

    /**
     * Set only in realStart and never reset when a session ends, so isFromDevice keeps reporting
     * the last session's source.
     */
    private var mDeviceType: Int = TYPE_PHONE
    /**
     * Comes from the device's "maxNum"; it sets the overflow flag in the recognized-text packet
     * and is passed to sendSourceData/sendTransData.
     */
    private var maxLength: Int = 500

    private var isRecording = false //正在录音
    private var sourceStr = ""
    private var transStr = ""
    private var sourceLan = AiLanguage()
    private var transLan = AiLanguage()

    /**
     * The same path is deleted, recorded into by RecordManger and read by transStreamPort, so one
     * session's file overwrites the previous one.
     */
    private val savePath = AppPath.getVoiceExternalPath() + "/record/encode.pcm"
    /**
     * Defaults to true until init reads the persisted value under the same key that
     * refreshBroadcastSwitch writes.
     */
    private var isBroadcast = true


    /**
     * Registers the device listener and reloads the broadcast switch and the saved "oneTrans"
     * language pair, so calls made before init use the defaults.
     */
    fun init() {
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_RECORDING_OPERATE, EventType.TYPE_DEVICE_STATE, EventType.TYPE_AI_LANGUAGE
        )
        isBroadcast = CacheManager.getBoolean("sound_one_trans_broadcast_switch", true)
        sourceLan = ServiceManager.getAiService().getSourceAiLanguage("oneTrans")
        transLan = ServiceManager.getAiService().getTransAiLanguage("oneTrans")
    }

    /**
     * 处理设备语音按键事件
     */
    private val callback = OnEventListener { type, code, data ->
        if (type == EventType.TYPE_RECORDING_OPERATE) {
            // The map cast is unchecked. A missing "state" or "maxNum" (the !! below) or a payload
            // of the wrong shape throws, and the catch only logs it, so the operation is dropped.
            try {
                (data as MutableMap<String, Int>)["type"]?.let {
                    when (it) {
                        // Only operate type 6 is handled; other types are ignored.
                        6 -> {
                            val state = data["state"]!!
                            maxLength = data["maxNum"]!!
                            // currTag changes before operateRecord runs, so callbacks fired inside
                            // it go to the device's tag.
                            currTag = DeviceDao.getLastDeviceMac()
                            operateRecord(state)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "record operate err")
            }
        } else if (type == EventType.TYPE_DEVICE_STATE) {
            // Headsets are skipped; any other product becomes currTag and immediately receives the
            // current language pair.
            if (code == DeviceState.STATE_CONNECTED) {
                DeviceDao.getLastDeviceMac().apply {
                    DeviceDao.getDevice(this)?.let {
                        if (it.productId == ProductId.HEADSET) return@let
                        LogUtils.d(TAG, "connect sound or watch")
                        currTag = this
                        sendTranLanguage()
                    }
                }
            }
        } else if (type == EventType.TYPE_AI_LANGUAGE) {
            data?.let {
                val language = it as Triple<*, *, *>
                // A Triple whose first element is 17 is ignored; otherwise its second and third
                // elements become the source and target languages.
                if ((language.first as Int) == 17)
                    return@OnEventListener
                setAiLanguage(language.second as AiLanguage, language.third as AiLanguage)
            }

        }
    }

    /**
     * 处理翻译点击按钮播报相关的业务
     * @param state
     */
    private fun operateRecord(state: Int) {
        LogUtils.d(TAG, "operateRecord state = $state")
        // States 0 and 2 start a device session (2 resets first), 1 stops and keeps the audio, and
        // 3 stops and discards it. Other values do nothing.
        when (state) {
            1 -> {
                stopRecord(false)
            }
            0 -> {
                startRecord(TYPE_SOUND)
            }
            3 -> {
                stopRecord(true)
            }
            2 -> {
                RecordManger.resetRecord()
                // isRecording is cleared before startRecord so its isRecording() guard does not
                // reject the restart; isWorking and isOtherWorking are still checked.
                isRecording = false
                startRecord(TYPE_SOUND)
            }
        }
    }

    //翻译设置语言
    fun setAiLanguage(source: AiLanguage, trans: AiLanguage) {
        LogUtils.d(TAG, "sourceLan = $source ; transLan = $trans")
        sourceLan = source
        transLan = trans
        // Persisted first, then pushed to the device, then the current UI callback is refreshed.
        ServiceManager.getAiService().saveAiLanguage("oneTrans", sourceLan, transLan)
        sendTranLanguage()
        callbackMap[currTag]?.onRefreshLanguage(sourceLan, transLan)
    }

    fun getSourceLang(): AiLanguage {
        return sourceLan
    }

    fun getTransLang(): AiLanguage {
        return transLan
    }

    /**
     * Sends three packets: the source name, the target name (an empty string when no name is
     * found) and both language IDs tagged with getDeviceType.
     */
    fun sendTranLanguage() {
        //发送语言到蓝牙设备
        val application = BaseApplication.getContext()
        ServiceManager.getDeviceService()
            .sendData(AiTransOrder.sendSourceLan(AiLanguageMgr.getLanguageStr(application, sourceLan) ?: ""))
        ServiceManager.getDeviceService()
            .sendData(AiTransOrder.sendTransLan(AiLanguageMgr.getLanguageStr(application, transLan) ?: ""))
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().sendTransLangId(getDeviceType(), 0,
                sourceLan.languageId, transLan.languageId))
    }

    /**
     * 开始录音
     * [deviceType] 哪个设备发起的
     */
    fun startRecord(deviceType: Int = TYPE_PHONE) {
        LogUtils.i(TAG, "startRecord deviceType = $deviceType")
        // Without the microphone permission a request is shown, but onGranted is empty, so
        // granting does not resume this start. Device-initiated attempts also send fail code 2.
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission")
            callbackMap[currTag]?.onRecordFail("handlerRecord not Permission")
            //通用设置里面没有麦克风权限  提示去开启
            PermissionsManager.queryPermission(
                object : PermissionsManager.Callback {
                    override fun onGranted() {
                    }

                    override fun onDenied() {
                        ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip37))
                    }
                }, Manifest.permission.RECORD_AUDIO
            )
            if (deviceType == TYPE_PHONE) return
            sendFailBle(2)
            return
        }
        // While busy, a phone start is silently ignored and a device start gets fail code 255.
        if (isWorking() || isOtherWorking() || isRecording()) {
            LogUtils.d(TAG, "isWorking... mDeviceType = $mDeviceType")
            if (deviceType == TYPE_PHONE) return
            sendFailBle(255)
            return
        }
        realStart(deviceType)

    }

    private fun realStart(deviceType: Int = TYPE_PHONE) {
        // Phone sessions get the 61-step countdown; device sessions instead route audio through
        // Bluetooth SCO, which every stop path closes.
        isRecording = true
        if (deviceType == TYPE_PHONE)
            recordCountDown()
        else
            ScoControl.startBluetoothSco()

        // Any TTS and other playback are stopped before recording begins.
        ServiceManager.getAiService().stopPlayTts()
        AllPlayManager.onPause()

        // mDeviceType is updated before onRecordStart so that isFromDevice already reflects the
        // new session's source.
        mDeviceType = deviceType
        sourceStr = ""
        transStr = ""
        callbackMap[currTag]?.onRecordStart(isFromDevice())
        savePath.apply {
            FileUtils.delete(this)
            requestAudioFocus()
            // Status 0 with a null buffer starts the ASR stream on the same file and languages;
            // recognition results come back through transStreamCallback.
            RecordManger.startRecord(6, BaseApplication.getContext(), this) { status, _, audioBuffer ->
                when (status) {
                    0 -> { //开始
                        if (audioBuffer == null) {
                            transStreamPort.start(
                                getProjectId(), sourceLan.languageId.toString(),
                                transLan.languageId.toString(), false, false, true,
                                savePath, transStreamCallback
                            )
                        }
                    }
                    2 -> { //正在录制

                    }
                    else -> {  //录音停止或失败
                        // This branch repeats stopRecord's teardown but does not call RecordManger
                        // or stop the stream unless the status is -1.
                        timerUtil.cancel()
                        callbackMap[currTag]?.onRecordCountDown("")
                        isRecording = false
                        ScoControl.stopBluetoothSco()
                        abandonAudioFocus()
                        // Only status -1 is a failure. Any other final status just clears the
                        // timer, the recording flag, the audio route and the listeners.
                        if (status == -1) { //录音失败
                            LogUtils.i(TAG, "handlerRecord record audio fail")
                            callbackMap[currTag]?.onRecordFail("handlerRecord record audio fail")
                            // On failure the stream is stopped with reset, and a device session
                            // gets error state 1 plus fail code 0.
                            transStreamPort.stop(true)
                            if (isFromDevice()) {
                                ServiceManager.getDeviceService().sendData(AiTransOrder.sendTransErrorState(1))
                                sendFailBle(0)
                            }
                        }
                    }
                }
            }
        }
    }

    //流式返回识别结果
    private val transStreamCallback = object : SimpleCallback<AiOneTransHelper, TSTBean>(this) {
        // transferLang uses the same callback for its text-translation port, so ASR and
        // text-translation results both arrive here.
        override fun onCallback(code: Int, t: TSTBean?) {
            LogUtils.d(TAG, "transStreamCallback $code ; $t")
            when (code) {
                AiPortFactory.ASR_STATUS_RESULT -> {
                    // Empty recognized text is reported as a record failure rather than a success.
                    val result = t?.asr_results?.text ?: ""
                    if (TextUtils.isEmpty(result)) {
                        callbackMap[currTag]?.onRecordFail("")
                        if (isFromDevice())
                            sendFailBle(0)
                    } else {
                        sourceStr = result
                        callbackMap[currTag]?.onRecordSuccess(sourceStr)
                        if (!isFromDevice())
                            return
                        ServiceManager.getDeviceService().sendData(
                            BleOrderManager.getWatchService().sendQuestionSteamResult(
                                6, 1,
                                1, if (sourceStr.length > maxLength) 1 else 0, sourceStr
                            )
                        )
                        ServiceManager.getDeviceService()
                            .sendData(AiTransOrder.sendSourceData(sourceStr, maxLength))
                    }
                }
                AiPortFactory.ASR_STATUS_ERR -> { //失败
                    callbackMap[currTag]?.onTranFail()
                    if (isFromDevice())
                        sendFailBle(0)
                }
                -2 -> {
                    // Code -2 is reported as low energy and, for device sessions, as fail code 0.
                    callbackMap[currTag]?.onEnergyLess()
                    if (isFromDevice())
                        sendFailBle(0)
                }
                AiPortFactory.ASR_STATUS_CLOSE -> {
                    // Reports the last stored pair; realStart cleared both, so a session without a
                    // translation reports an empty transStr.
                    callbackMap[currTag]?.onTranSuccess(sourceStr, transStr)
                }
                AiPortFactory.ASR_STATUS_RESULT_TRANSLATE -> {
                    // A missing translation becomes "", which dealTransResult reports as a
                    // failure; TTS plays only non-empty text, using the bean's target-language id.
                    val result = if (t?.trans_results?.text != null) {
                        t.trans_results?.text ?: ""
                    } else ""
                    dealTransResult(result)
                    if (isBroadcast && !TextUtils.isEmpty(result)) {
                        ServiceManager.getAiService().startPlayTts(
                            t?.to_lang_id.toString(),
                            result, getProjectId()
                        )
                    }
                }
            }
        }
    }

    /**
     * isReset true discards the recording via resetRecord and sends the device error state 1 and
     * fail code 0. False stops normally, and the same flag is passed to the stream port.
     */
    fun stopRecord(isReset: Boolean) {
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        callbackMap[currTag]?.onRecordCountDown("")
        callbackMap[currTag]?.onRecordFinish()

        ScoControl.stopBluetoothSco()
        if (isReset) {
            RecordManger.resetRecord()
            if (isFromDevice()) {
                ServiceManager.getDeviceService().sendData(AiTransOrder.sendTransErrorState(1))
                sendFailBle(0)
            }
        } else
            RecordManger.stopRecord()
        transStreamPort.stop(isReset)
        isRecording = false
        abandonAudioFocus()
    }


    //翻译结果
    fun transferLang(content: String? = sourceStr) {
        // content defaults to the current sourceStr at call time; a null value is sent as "". The
        // translation arrives as ASR_STATUS_RESULT_TRANSLATE in transStreamCallback.
        callbackMap[currTag]?.onTranStart()
        if (isFromDevice())
            ServiceManager.getDeviceService().sendData(AiTransOrder.sendTransState(0))
        tsStreamPort.start(
            getProjectId(),
            sourceLan.languageId.toString(), transLan.languageId.toString(), content ?: "", false, transStreamCallback
        )
    }

    //处理翻译结果
    private fun dealTransResult(transResult: String) {
        // Device sessions get translate state 1 whatever the result; then either error state 0
        // with the data, or error state 3 for an empty result.
        if (isFromDevice()) ServiceManager.getDeviceService().sendData(AiTransOrder.sendTransState(1))
        if (!TextUtils.isEmpty(transResult)) {
            transStr = transResult
            if (!isFromDevice()) return
            ServiceManager.getDeviceService().sendData(AiTransOrder.sendTransErrorState(0))
            ServiceManager.getDeviceService().sendData(AiTransOrder.sendTransData(transStr, maxLength))
        } else {
            callbackMap[currTag]?.onTranFail()
            if (!isFromDevice()) return
            ServiceManager.getDeviceService().sendData(AiTransOrder.sendTransErrorState(3))
        }
    }

    //开始或停止语音播报
    fun startPlayOrStopTts() {
        LogUtils.d(TAG, "isBroadcast = $isBroadcast")
        // With the switch off this call only stops TTS. Replay uses transLan's id, unlike the
        // stream path, which uses the result's target id.
        if (!isBroadcast) {
            ServiceManager.getAiService().stopPlayTts()
            return
        }
        if (TextUtils.isEmpty(transStr)) return
        ServiceManager.getAiService().startPlayTts(
            transLan.languageId.toString(),
            transStr, getProjectId()
        )
    }


    /**
     * 是否翻译正在操作
     */
    fun isWorking(): Boolean {
        // True while either the recognition port or the text-translation port reports work.
        return transStreamPort.isWorking() || tsStreamPort.isWorking
    }

    /**
     * 是否录音
     */
    fun isRecording(): Boolean {
        return isRecording
    }

    /**
     * 是否其他功能正在操作
     */
    fun isOtherWorking(): Boolean {
        return RecordAudioUtil.isWorking() || RecordManger.isWorking()
    }

    /**
     * 引用手机/设备  true：设备操作翻译   false:手机操作翻译
     */
    fun isFromDevice(): Boolean {
        // Any value other than TYPE_PHONE counts as a device session.
        return mDeviceType != TYPE_PHONE
    }

    private fun getDeviceType(): Int {
        // Project id 21 (product 0) maps to 0; every other project maps to 1.
        return if (getProjectId() == 21) 0 else 1
    }

    //翻译按键播报开关是否开启
    fun isBroadcastSwitch(): Boolean {
        return isBroadcast
    }

    //刷新开关状态
    fun refreshBroadcastSwitch() {
        // Flips the switch, persists it under the same key init reads, then notifies the current
        // callback.
        isBroadcast = !isBroadcast
        CacheManager.saveBoolean("sound_one_trans_broadcast_switch", isBroadcast)
        callbackMap[currTag]?.onBroadcastSwitch()
    }

    /**
     * 录音倒计时
     */
    private fun recordCountDown() {
        val defaultTime = 61
        // The label is 61 minus the tick value, and any tick of 1 or less calls stopRecord(false).
        // For example, tick 1 shows "60s" and then stops the recording.
        timerUtil.interval(0, defaultTime.toLong()) { time ->
            callbackMap[currTag]?.onRecordCountDown(((defaultTime - time).toInt()).toString() + "s")
            if (time <= 1) {
                stopRecord(false)
                LogUtils.d(TAG, "record timeout")
            }
        }
    }

    /* ---------------------------手机广播事件监听以及外部音频焦点变化监听 start------------------------------*/
    private val phoneBroadcastCallback = FlowBus.Callback<Int> {
        LogUtils.d(TAG, "phoneBroadcastEvent = $it ; isRecording = ${isRecording()}")
        // Event 1 during recording stops it; a device session discards the audio, a phone session
        // keeps it.
        when (it) {
            1 -> {
                if (isRecording()) {
                    stopRecord(isFromDevice())
                }
            }
        }
    }

    //请求前台的音频焦点
    private fun requestAudioFocus() {
        // Subscribed for each session and removed in abandonAudioFocus, which every stop and end
        // path calls.
        EventMgr.getPhoneBroadcastEvent().subscribe(this, phoneBroadcastCallback)
        AudioFocusUtils.register(mAudioFocusCallback)
    }

    //放弃前台的音频焦点
    private fun abandonAudioFocus() {
        EventMgr.getPhoneBroadcastEvent().unsubscribe(this)
        AudioFocusUtils.unregister(mAudioFocusCallback)
    }

    //外部音频焦点变化回调
    private val mAudioFocusCallback = object : AudioFocusCallback {
        //获取到焦点需要做什么
        override fun getGainFocus() {
            LogUtils.i(TAG, "getGainFocus get audio foucus")
        }

        //失去焦点时停止录音
        override fun audioFocusLoss() {
            LogUtils.i(TAG, "audioFocusLoss Loss audio foucus")
            // Losing focus ends the recording the same way the phone event does.
            if (isRecording()) {
                stopRecord(isFromDevice())
            }
        }

        //失去焦点需要做什么 例如短暂焦点丢失，但是可以小音量，比如导航
        override fun audioFocusLossCanDuck() {
            LogUtils.i(TAG, "audioFocusLossCanDuck")
        }
    }

    /* ---------------------------手机广播事件监听以及外部音频焦点变化监听 end------------------------------*/

    private fun sendFailBle(code: Int) {
        // A fail packet puts the code in the second slot, with zero flags and empty text.
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendQuestionSteamResult(
                6, code,
                0, 0, ""
            )
        )
    }

    fun registerCallback(tag: String, callback: AiOneTransCallback) {
        // A later registration with the same tag replaces the earlier one.
        callbackMap[tag] = callback
    }

    fun unregisterCallback(tag: String) {
        // If the removed tag is currTag, notifications are dropped until the tag changes.
        callbackMap.remove(tag)
    }

    fun setCurrentTag(tag: String) {
        // Redirects every later notification, including those of a session already running.
        currTag = tag
    }

    private fun getProjectId(): Int {
        // No saved device gives 12; product 0 maps to 21, product 7 to 17, and any other product
        // to 12.
        val device = DeviceDao.getLastDevice() ?: return 12
        return when (device.productId) {
            0 -> 21
            7 -> 17
            else -> 12
        }
    }
}
