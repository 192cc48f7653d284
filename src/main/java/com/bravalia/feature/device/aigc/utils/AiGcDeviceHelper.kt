/*
 * Runs a voice-question flow for a device identified by mac: it routes audio to Bluetooth SCO,
 * records with a timer-bounded recording, recognizes speech in the device's configured language,
 * translates it, and sends the question to the device one character per frame. Every outcome
 * reaches the device as an AigcDialOrder.sendSpeakResult frame. A first argument of 0 marks
 * failure, 1 text and 2 a missing permission, and a second argument of 1 closes the exchange.
 * Shared state in this object includes mMaxLength, the stream buffer fields and a main-looper
 * handler that spaces frames 100 ms apart.
 */
package com.bravalia.feature.device.aigc.utils

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.tts.AsrCallback
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commponent.module.translate.TextEntity
import com.bravalia.feature.device.aigc.order.AigcDialOrder

object AiGcDeviceHelper {
    const val TAG = "AiGcDeviceHelper"
    private const val AI_GC_INFO_KEY = "AI_GC_INFO"
    /**
     * Cache key for the translated text, kept separate from AI_GC_INFO_KEY, which holds the
     * recognized text.
     */
    private const val AI_GC_CONTERT_KEY = "AI_GC_INFO_CONVERT"

    /**
     * Created on first use and shared by recordCountDown, which starts it, and stopRecord, which
     * cancels it.
     */
    private val timerUtil by lazy { RxTimerUtil() }

    /**
     * Entry point: success continues through startConvertAudio, recording failure sends a (0,1)
     * frame, and a missing permission sends a (2,1,"0") frame and asks for the permission.
     */
    fun startRecordAudio(mac: String, maxLength: Int) {
        // Stored before anything else so that every frame sent later in this exchange, including
        // the failure frames, echoes this maxLength.
        mMaxLength = maxLength
        steamFinish = false
        LogUtils.i(TAG, "startRecordAudio")
        val deviceService = ServiceManager.getDeviceService()
        if (PermissionsManager.checkPermission("android.permission.RECORD_AUDIO")) {
            try {
                // 录音需要将音频数据切到 蓝牙通道
                val audioManager = BaseApplication.getContext().getSystemService(
                    Context.AUDIO_SERVICE
                ) as AudioManager
                // Routing steps are undone in reverse order by stopRecord; an exception here is
                // only logged, and recording still starts.
                audioManager.setStreamSolo(AudioManager.STREAM_RING, true)
                audioManager.setBluetoothScoOn(true)
                audioManager.setMode(AudioManager.MODE_IN_CALL)
                audioManager.startBluetoothSco()
                LogUtils.i(
                    TAG, "isBluetoothScoOn: " + audioManager.isBluetoothScoOn()
                )
            } catch (e: Exception) {
                LogUtils.e(TAG, "handlerRecord AudioManager exception: " + e.message)
            }

            // 录音倒计时
            recordCountDown()

            RecordAudioUtil.startRecord(0, BaseApplication.getContext(), object : BaseCallback<Boolean>() {
                override fun callback(code: Int, isSuccess: Boolean) {
                    if (!isSuccess) {
                        LogUtils.i(TAG, "handlerRecord record audio fail")
                        deviceService.sendData(AigcDialOrder.sendSpeakResult(0, 1, "", 0, mMaxLength))
                        return
                    }
                    try {
                        startConvertAudio(mac)
                    } catch (e: Exception) {
                        LogUtils.i(TAG, "handlerRecord record audio error:")
                        deviceService.sendData(AigcDialOrder.sendSpeakResult(0, 1, "", 0, mMaxLength))
                    }
                }
            })
        } else {
            LogUtils.i(TAG, "handlerRecord not Permission")
            // The device is told right away; the permission request below does not retry the
            // recording if it is granted.
            deviceService.sendData(AigcDialOrder.sendSpeakResult(2, 1, "0", 0, mMaxLength))
            PermissionsManager.queryPermission(
                object : PermissionsManager.Callback {
                    override fun onGranted() {}
                    override fun onDenied() {
                        // Read once for the null check and again for the dialog, so a top activity
                        // that disappears in between is not guarded against.
                        if (ActivityUtils.getTopActivity() != null) {
                            CommonTipDialog.showPermissionsTip(ActivityUtils.getTopActivity(), null)
                        }
                    }
                },
                "android.permission.RECORD_AUDIO"
            )
        }
    }

    private fun recordCountDown() {
        // When the value passed to the callback drops to 1 or below, stopRecord(false) stops the
        // recording without a reset, and stopRecord also cancels this same timer.
        timerUtil.interval(1, 21) {
            if (it <= 1) {
                stopRecord(false)
            }
        }
    }


    internal fun startConvertAudio(mac: String) {
        LogUtils.i(TAG, "start audioConvert")
        // Both cached texts are cleared first, so readers of getAiGcDes and getAiGcConvertDes see
        // empty strings until a new translation succeeds.
        saveAiGcDes("")
        saveAiGcConvertDes("")
        val deviceService = ServiceManager.getDeviceService()
        val deviceSetting = DeviceSettingDao.getDeviceSettingModel(mac)
        var language = deviceSetting.language

        ServiceManager.getTtsService().startRecognition(
            language,
            object : AsrCallback {
                override fun onProcess(text: String) {

                }

                override fun onComplete(result: String) {
                    LogUtils.i(TAG, "audioConvert result: $result")
                    if (TextUtils.isEmpty(result)) {
                        deviceService.sendData(AigcDialOrder.sendSpeakResult(0, 1, "", 0, mMaxLength))
                    } else {
                        // The recognized text is always translated to "zh", whatever language was
                        // used for recognition.
                        startTranslate(result, "zh")
                    }
                }

                // The failure code and message are only logged as a generic failure; the device
                // gets the same (0,1) frame as for an empty result.
                override fun onFail(code: Int, msg: String) {
                    LogUtils.i(TAG, "audioConvert result: 1")
                    deviceService.sendData(AigcDialOrder.sendSpeakResult(0, 1, "", 0, mMaxLength))
                }
            }
        )
    }

    private fun sendTotal(questionText: String) {
        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendSpeakResult(1, 0, questionText, 0, mMaxLength))
        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendSpeakResult(1, 1, "", 0, mMaxLength))
    }

    /**
     * Sends questionText[index] after a 100 ms delay, then calls itself with index + 1, so
     * characters reach the device 100 ms apart on the main looper. For example, "hi" sends 'h',
     * then 'i', then at index 2 the closing (1,1,"") frame.
     */
    internal fun sendQuestionFrame(index: Int, questionText: String) {
        // The length check comes first, so a text of exactly 31 characters ends normally with
        // overLength 0.
        if (index >= questionText.length) {
            ServiceManager.getDeviceService()
                .sendData(AigcDialOrder.sendSpeakResult(1, 1, "", 0, mMaxLength))
            return
        }
        val s = questionText[index].toString()
        // The cutoff is the literal 30, independent of mMaxLength. For a 40-character text,
        // indices 0 to 30 (31 characters) are sent, and at index 31 a closing frame with
        // overLength 1 ends the stream.
        var overLength = if (index > 30) 1 else 0
        if (overLength == 1) {
            LogUtils.i(TAG, "sendQuestionFrame is max")
            ServiceManager.getDeviceService().sendData(AigcDialOrder.sendSpeakResult(1, 1, "", overLength, mMaxLength))
            return
        }
        handler.postDelayed({
            // overLength is always 0 here, because the over-length case returned above.
            ServiceManager.getDeviceService().sendData(AigcDialOrder.sendSpeakResult(1, 0, s, overLength, mMaxLength))
            sendQuestionFrame(index + 1, questionText)
        }, 100)
    }

    /**
     * AI GC 流式响应
     */
    private val tempBuffer: StringBuilder by lazy { StringBuilder() }
    /**
     * Set when the stream buffer is exhausted and cleared by startRecordAudio; while true,
     * sendSteamFrame sends nothing.
     */
    private var steamFinish = false

    /**
     * Marked volatile because it is read and advanced on the main looper by sendSteamFrame.
     */
    @Volatile
    private var currIndex = 0
    /**
     * Defaults to 30 until the first startRecordAudio call overwrites it.
     */
    private var mMaxLength = 30
    fun stopRecord(isReset: Boolean) {
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        try {
            val audioManager = BaseApplication.getContext().getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager
            audioManager.setBluetoothScoOn(false)
            audioManager.stopBluetoothSco()
            audioManager.setMode(AudioManager.MODE_NORMAL)
            audioManager.setStreamSolo(AudioManager.STREAM_RING, false)
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "stopRecord AudioManager exception: " + e.message)
        }
        // true discards the recording through RecordAudioUtil.resetRecord, and false ends it
        // through stopRecord, which the countdown uses.
        if (isReset) {// 重置录制
            RecordAudioUtil.resetRecord()
        } else {// 停止录制
            RecordAudioUtil.stopRecord()
        }
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            // Runnables posted with postDelayed also pass through dispatchMessage as messages
            // whose what is 0, so each one, after it runs, also calls sendSteamFrame.
            super.dispatchMessage(msg)
            if (msg.what == HANDER_MSG_STEAM_SEND) {
                sendSteamFrame()
            }
        }
    }

    /**
     * A const value is inlined at compile time, so declaring it after the handler that uses it has
     * no effect on initialization order.
     */
    private const val HANDER_MSG_STEAM_SEND = 0

    /**
     * Sends tempBuffer[currIndex] and reschedules itself every 100 ms until currIndex reaches the
     * buffer's length. It then sends one closing frame, with flag 1 if at least 30 characters were
     * sent, and sets steamFinish so later messages do nothing.
     */
    private fun sendSteamFrame() {
        if (tempBuffer.length == 0) {
            return
        }
        if (steamFinish) {//流式响应完成
            return
        }
        if (currIndex >= tempBuffer.length) {
            steamFinish = true
            ServiceManager.getDeviceService()
                .sendData(
                    AigcDialOrder.sendSpeakResult(
                        1,
                        1,
                        "",
                        if (currIndex >= 30) {
                            1
                        } else {
                            0
                        },
                        mMaxLength
                    )
                )
            return
        }
        val s = tempBuffer[currIndex].toString()
        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendSpeakResult(1, 0, s, 0, mMaxLength))
        currIndex++
        handler.sendEmptyMessageDelayed(HANDER_MSG_STEAM_SEND, 100L)
    }

    /*************************************************************************************************************************
     * AiGc Info
     **************************************************************************************************************************/
    internal fun startTranslate(content: String, language: String) {
        ServiceManager.getTranslateService().textTranslate(content, language, object : BaseCallback<TextEntity>() {
            override fun callback(code: Int, entity: TextEntity) {
                // -1 is treated as failure, any other non-zero code as success, and code 0
                // produces no frame and caches nothing.
                if (code == -1) {
                    LogUtils.i(TAG, "startTranslate code $code  entity $entity ")
                    ServiceManager.getDeviceService()
                        .sendData(AigcDialOrder.sendSpeakResult(0, 1, "", 0, mMaxLength))
                } else if (code != 0) {
                    LogUtils.i(TAG, "startTranslate ${entity.afterStr} ")
                    // The original recognized text, not the translation, is what the device
                    // receives; the translation is only cached.
                    sendQuestionFrame(0, content)
                    saveAiGcDes(content)
                    saveAiGcConvertDes(entity.afterStr)
                }
            }
        })
    }

    internal fun saveAiGcConvertDes(aiGcDes: String?) {
        CacheManager.saveString(AI_GC_CONTERT_KEY, aiGcDes)
    }

    fun getAiGcConvertDes(): String? {
        return CacheManager.getString(AI_GC_CONTERT_KEY)
    }

    internal fun saveAiGcDes(aiGcDes: String?) {
        CacheManager.saveString(AI_GC_INFO_KEY, aiGcDes)
    }

    fun getAiGcDes(): String? {
        return CacheManager.getString(AI_GC_INFO_KEY)
    }

    fun getAiGcKeyword(): String {
        // A null keyword is returned as an empty string, so callers never get null.
        return AiGcManager.getLocationDefault().keyword ?: ""
    }

    fun getAiGcStyle(): String {
        val model = AiGcManager.getLocationDefault()
        return model.name
    }

    /**
     * Computed on each read, so it follows any change in AiGcManager's default model instead of
     * caching the style.
     */
    val aiGcStyleCode: String
        get() {
            val model = AiGcManager.getLocationDefault()
            return model.style
        }

}
