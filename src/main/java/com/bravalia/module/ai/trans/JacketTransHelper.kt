/*
 * Runs one press-to-talk translation session at a time. startRecord checks permission and that
 * nothing else is recording, then records to one PCM file; once RecordManger reports its start
 * (status 0 with no buffer), it hands that file to the ASR stream port. Results come back through
 * transStreamCallback, which keeps the recognized and translated text in sourceStr and transStr,
 * can speak the translation, and reports both on close. transferLang reuses the same callback to
 * translate text without recording. stopRecord, a lost device connection, lost audio focus, a
 * phone broadcast value of 1 or the phone-side countdown end the session, and all state lives in
 * this single shared object.
 */
package com.bravalia.module.ai.trans

import android.Manifest
import android.text.TextUtils
import com.bravalia.common.Constants
import com.bravalia.common.EventMgr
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
import com.bravalia.commonui.utils.ScoControl
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.AiOneTransCallback
import com.bravalia.commponent.module.ai.PROJECT_HEADSET_TS
import com.bravalia.commponent.module.ai.PROJECT_JACKET_TS
import com.bravalia.commponent.module.ai.RecordManger
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.ai.bean.TSTBean
import com.bravalia.module.ai.port.ASRStreamPort
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.port.TSStreamPort
import com.bravalia.module.play.AllPlayManager

/**
 * One-key translate of the jacket and the headset (press to talk on the phone, the jacket's
 * microphone over SCO). Its switches (translate, mutual, display, broadcast, floating window) are
 * kept under the jacket keys of Constants.SPKey; every registered callback hears each event.
 */
object JacketTransHelper {
    private const val TAG = "JacketTransHelper"
    /**
     * Device type for the phone's own microphone; startRecord treats any other value as a device,
     * which uses SCO instead of the countdown and makes isFromDevice true.
     */
    private const val TYPE_PHONE = 0

    /**
     * Listeners kept free of duplicates by registerTranCallback; every dispatch goes through each,
     * never directly over this list.
     */
    private val callbacks = mutableListOf<AiOneTransCallback>()
    private val transStreamPort: ASRStreamPort = AiPortFactory.createASRStream()
    /**
     * Translates text alone for transferLang and shares transStreamCallback with the recognition
     * stream, so both report through the same codes.
     */
    private val tsStreamPort: TSStreamPort = AiPortFactory.createTSStream()
    private val timerUtil by lazy { RxTimerUtil() }
    /**
     * One fixed file reused by every session; startRecord deletes it before each new recording.
     */
    private val savePath = AppPath.getVoiceExternalPath() + "/record/jacket.pcm"

    private var mDeviceType = TYPE_PHONE
    private var isRecording = false
    /**
     * Last recognized and last translated text; startRecord clears both, while transferLang
     * replaces only sourceStr.
     */
    private var sourceStr = ""
    private var transStr = ""
    /**
     * Default values until init or setAiLanguage replaces them; their languageId goes to both
     * stream ports as a string.
     */
    private var sourceLan = AiLanguage()
    private var transLan = AiLanguage()

    /**
     * Must run before the first recording: it registers for device-state and language events and
     * loads the languages saved under the same "jacketTrans" key that setAiLanguage writes.
     */
    fun init() {
        ServiceManager.getDeviceService().registerListener(
            callback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_AI_LANGUAGE
        )
        sourceLan = ServiceManager.getAiService().getSourceAiLanguage("jacketTrans")
        transLan = ServiceManager.getAiService().getTransAiLanguage("jacketTrans")
    }

    private val callback = OnEventListener { type, code, data ->
        if (type == EventType.TYPE_DEVICE_STATE) {
            // Any state other than connected during a recording ends it with a reset, whichever
            // microphone is in use.
            if (code != DeviceState.STATE_CONNECTED && isRecording) stopRecord(true)
        } else if (type == EventType.TYPE_AI_LANGUAGE && data is Triple<*, *, *>) {
            // Languages chosen on the jacket (30) or the headset (17) are this helper's.
            if (data.first == PROJECT_JACKET_TS || data.first == PROJECT_HEADSET_TS) {
                // The casts throw if second or third is not an AiLanguage; setAiLanguage then
                // saves the pair and tells every listener.
                setAiLanguage(data.second as AiLanguage, data.third as AiLanguage)
            }
        }
    }

    /**
     * Iterates a copy, so a listener may register or unregister others from inside its callback
     * without disturbing the loop.
     */
    private fun each(action: (AiOneTransCallback) -> Unit) = callbacks.toList().forEach(action)

    fun registerTranCallback(callback: AiOneTransCallback) {
        // Duplicates are judged by equals, so registering the same listener twice still delivers
        // each event once.
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun unregisterTranCallback(callback: AiOneTransCallback) {
        callbacks.remove(callback)
    }

    /**
     * Replaces both languages together and persists them; the next startRecord or transferLang
     * uses the new pair.
     */
    fun setAiLanguage(source: AiLanguage, trans: AiLanguage) {
        sourceLan = source
        transLan = trans
        ServiceManager.getAiService().saveAiLanguage("jacketTrans", sourceLan, transLan)
        each { it.onRefreshLanguage(sourceLan, transLan) }
    }

    fun getSourceLang(): AiLanguage = sourceLan

    fun getTransLang(): AiLanguage = transLan

    /**
     * Without the audio permission it reports onRecordFail and requests the permission; both
     * handlers are empty, so after granting, recording starts only on the next call.
     */
    fun startRecord(deviceType: Int = TYPE_PHONE) {
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            each { it.onRecordFail("handlerRecord not Permission") }
            PermissionsManager.queryPermission(object : PermissionsManager.Callback {
                override fun onGranted() {}
                override fun onDenied() {}
            }, Manifest.permission.RECORD_AUDIO)
            return
        }
        // Turned away silently, with no listener told, while a stream port is busy, another
        // recorder is in use or this helper is already recording.
        if (isWorking() || isOtherWorking() || isRecording) return
        // Set before any start work, so a second call during the start fails the check above.
        isRecording = true
        mDeviceType = deviceType
        // The phone path runs the countdown; a device routes its microphone through Bluetooth SCO
        // and gets no countdown.
        if (deviceType == TYPE_PHONE) recordCountDown() else ScoControl.startBluetoothSco()
        ServiceManager.getAiService().stopPlayTts()
        AllPlayManager.onPause()
        sourceStr = ""
        transStr = ""
        each { it.onRecordStart(isFromDevice()) }
        // Removes the previous session's file before RecordManger writes a new one to the same
        // path.
        FileUtils.delete(savePath)
        requestAudioFocus()
        // Status 0 with no buffer means recording has begun, 2 is ignored, and any other status
        // ends the session here; only -1 also reports failure and releases the stream, SCO and
        // audio focus.
        RecordManger.startRecord(6, BaseApplication.getContext(), savePath) { status, _, audioBuffer ->
            when (status) {
                0 -> if (audioBuffer == null) {
                    // The stream reads the file being written at savePath; the sixth argument is
                    // true only when translation and mutual translation are both on, e.g.
                    // translation off with mutual on passes false.
                    transStreamPort.start(
                        getProjectId(), sourceLan.languageId.toString(), transLan.languageId.toString(),
                        isTransSwitch(), false, isTransSwitch() && isMutualTransSwitch(),
                        savePath, transStreamCallback
                    )
                }
                2 -> {}
                else -> {
                    timerUtil.cancel()
                    isRecording = false
                    if (status == -1) {
                        each { it.onRecordFail("record audio fail") }
                        transStreamPort.stop(true)
                        ScoControl.stopBluetoothSco()
                        abandonAudioFocus()
                    }
                }
            }
        }
    }

    // Codes: 1 recognized text, 2 translation, 3 done, -1 failure, -2 energy used up.
    private val transStreamCallback = object : SimpleCallback<JacketTransHelper, TSTBean>(this) {
        override fun onCallback(code: Int, t: TSTBean?) {
            LogUtils.d(TAG, "transStreamCallback $code ; $t")
            when (code) {
                AiPortFactory.ASR_STATUS_RESULT -> {
                    // A null bean or empty text counts as nothing recognized and is reported as
                    // onRecordFail with an empty message.
                    val result = t?.asr_results?.text ?: ""
                    if (TextUtils.isEmpty(result)) {
                        each { it.onRecordFail("") }
                    } else {
                        sourceStr = result
                        each { it.onRecordSuccess(sourceStr) }
                        // With translation off, the recognized text is the whole result.
                        if (!isTransSwitch()) each { it.onTranSuccess(sourceStr, "") }
                    }
                }
                AiPortFactory.ASR_STATUS_RESULT_TRANSLATE -> {
                    // The translation is only stored here; listeners get it together with the
                    // source text when the close code arrives.
                    val result = t?.trans_results?.text ?: ""
                    if (TextUtils.isEmpty(result)) {
                        each { it.onTranFail() }
                    } else {
                        transStr = result
                        // With broadcast on, the translation is spoken in the bean's target
                        // language under the current project id.
                        if (isBroadcastSwitch()) {
                            ServiceManager.getAiService()
                                .startPlayTts(t?.to_lang_id.toString(), result, getProjectId())
                        }
                    }
                }
                // Delivers whatever the two fields hold at close: if no translation arrived,
                // transStr keeps its earlier value, which startRecord resets to empty.
                AiPortFactory.ASR_STATUS_CLOSE -> each { it.onTranSuccess(sourceStr, transStr) }
                AiPortFactory.ASR_STATUS_ERR -> each { it.onTranFail() }
                -2 -> each { it.onEnergyLess() }
            }
        }
    }

    /**
     * The timer is cancelled and its label cleared before listeners hear the finish. isReset picks
     * resetRecord over stopRecord and is passed on to the stream port; the timeout passes false, a
     * lost connection true.
     */
    fun stopRecord(isReset: Boolean) {
        timerUtil.cancel()
        each { it.onRecordCountDown("") }
        each { it.onRecordFinish() }
        ScoControl.stopBluetoothSco()
        if (isReset) RecordManger.resetRecord() else RecordManger.stopRecord()
        transStreamPort.stop(isReset)
        isRecording = false
        abandonAudioFocus()
    }

    /**
     * With no argument it re-translates the last recognized text, and null becomes empty; results
     * arrive through transStreamCallback like a recording's.
     */
    fun transferLang(content: String? = sourceStr) {
        each { it.onTranStart() }
        sourceStr = content ?: ""
        tsStreamPort.start(
            getProjectId(), sourceLan.languageId.toString(), transLan.languageId.toString(),
            sourceStr, false, transStreamCallback
        )
    }

    fun isWorking(): Boolean = transStreamPort.isWorking() || tsStreamPort.isWorking

    fun isRecording(): Boolean = isRecording

    fun isOtherWorking(): Boolean = RecordAudioUtil.isWorking() || RecordManger.isWorking()

    fun isFromDevice(): Boolean = mDeviceType != TYPE_PHONE

    /**
     * Translation and broadcast read as on when never saved; mutual and display pass no default.
     */
    fun isTransSwitch(): Boolean = CacheManager.getBoolean(Constants.SPKey.JACKET_ONE_TRANS_SWITCH, true)

    fun isMutualTransSwitch(): Boolean =
        CacheManager.getBoolean(Constants.SPKey.JACKET_ONE_TRANS_MUTUAL_TRNAS_SWITCH)

    fun isDisplayTransSwitch(): Boolean = CacheManager.getBoolean(Constants.SPKey.JACKET_ONE_TRANS_DISPLAY_SWITCH)

    fun isBroadcastSwitch(): Boolean = CacheManager.getBoolean(Constants.SPKey.ONE_TRANS_BROADCAST_SWITCH, true)

    fun refreshTransSwitch() {
        // Each refresh flips the stored value by reading it first, so two calls leave it where it
        // was.
        CacheManager.saveBoolean(Constants.SPKey.JACKET_ONE_TRANS_SWITCH, !isTransSwitch())
        each { it.onTransSwitch() }
    }

    fun refreshMutualTransSwitch() {
        CacheManager.saveBoolean(Constants.SPKey.JACKET_ONE_TRANS_MUTUAL_TRNAS_SWITCH, !isMutualTransSwitch())
        each { it.onMutualTransSwitch() }
    }

    fun refreshDisplayTransSwitch() {
        CacheManager.saveBoolean(Constants.SPKey.JACKET_ONE_TRANS_DISPLAY_SWITCH, !isDisplayTransSwitch())
        each { it.onDisplayTransSwitch() }
    }

    fun refreshBroadcastSwitch() {
        CacheManager.saveBoolean(Constants.SPKey.ONE_TRANS_BROADCAST_SWITCH, !isBroadcastSwitch())
        // Turning broadcast off also stops any speech already playing; turning it on starts
        // nothing.
        if (!isBroadcastSwitch()) ServiceManager.getAiService().stopPlayTts()
        each { it.onBroadcastSwitch() }
    }

    // The window switch itself is saved by its screen; this tells every listener it changed.
    fun refreshWindowSwitch() {
        each { it.onWindowSwitch() }
    }

    /**
     * Only the phone path uses this. The label is 61 minus the tick value, e.g. a tick of 1 shows
     * "60s"; a tick of 1 or below reports a timeout and stops without reset.
     */
    private fun recordCountDown() {
        val defaultTime = 61
        timerUtil.interval(0, defaultTime.toLong()) { time ->
            each { it.onRecordCountDown(((defaultTime - time).toInt()).toString() + "s") }
            if (time <= 1) {
                each { it.onRecordTimeout() }
                stopRecord(false)
            }
        }
    }

    private val phoneBroadcastCallback = FlowBus.Callback<Int> {
        // The reset flag follows the microphone in use, as it does for audio-focus loss.
        if (it == 1 && isRecording) stopRecord(isFromDevice())
    }

    /**
     * Subscribes and registers as a pair; abandonAudioFocus undoes both from stopRecord and from
     * startRecord's -1 branch.
     */
    private fun requestAudioFocus() {
        EventMgr.getPhoneBroadcastEvent().subscribe(this, phoneBroadcastCallback)
        AudioFocusUtils.register(mAudioFocusCallback)
    }

    private fun abandonAudioFocus() {
        EventMgr.getPhoneBroadcastEvent().unsubscribe(this)
        AudioFocusUtils.unregister(mAudioFocusCallback)
    }

    private val mAudioFocusCallback = object : AudioFocusCallback {
        override fun getGainFocus() {}

        override fun audioFocusLoss() {
            // Only a full loss stops recording; a duckable loss and regaining focus change
            // nothing.
            if (isRecording) stopRecord(isFromDevice())
        }

        override fun audioFocusLossCanDuck() {}
    }

    /**
     * Product id 7 selects the headset project; any other product, or no saved device, selects the
     * jacket project.
     */
    private fun getProjectId(): Int =
        if (DeviceDao.getLastDevice()?.productId == 7) PROJECT_HEADSET_TS else PROJECT_JACKET_TS
}
