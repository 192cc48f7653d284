/*
 * Runs a voice-translation session for a connected device. Device recording events start, stop,
 * reset or cancel audio capture. The recognized speech is echoed back to the device one character
 * at a time, then translated, and the translation is streamed back the same way. Control passes
 * from the event listener through startRecordAudio, startConvertAudio and sendQuestionFrame to
 * startTranslate, whose callback fills tempBuffer; a main-looper handler then drains that buffer.
 * tempBuffer, currIndex and steamFinish are shared by the translate callback and the handler, and
 * only startRecordAudio resets them. The cache holds the selected language ids and the accumulated
 * translation that playTranslate speaks; nothing runs until init registers the listener.
 */
package com.bravalia.feature_translate.utils

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.tts.AsrCallback
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.feature_translate.R
import unnamed.TranslateOrder
import java.util.Locale

object TranslateDeviceHelper {


    private const val TAG = "TranslateDeviceHelper"

    /**
     * Limit on how many recognized characters are streamed. Every handled recording event
     * overwrites it with the event's maxNum.
     */
    private var maxLength = 30
    /**
     * Upper bound on the translation characters kept in tempBuffer, and so on the characters
     * streamed back.
     */
    private var resultMaxLength = 300
    /**
     * Set once the end frames of the translation stream have gone out. It blocks further streaming
     * until the next recording starts.
     */
    private var steamFinish = false

    /**
     * Translation text waiting to be streamed. sendSteamReply appends to it and sendSteamFrame
     * reads it.
     */
    private val tempBuffer by lazy { StringBuilder() }

    /**
     * Position in tempBuffer of the next character sendSteamFrame sends.
     */
    @Volatile
    private var currIndex = 0


    /**
     * The only message code the handler acts on.
     */
    private const val HANDER_MSG_STEAM_SEND = 0

    /**
     * Device language ids mapped to display-name resources. getSupportLanguage reports them to the
     * device in this insertion order.
     */
    private val languageDeviceIds = mapOf(
        0 to R.string.language_zh,
        1 to R.string.language_en,
        5 to R.string.language_ru,
        11 to R.string.language_ar,
        3 to R.string.language_es,
        15 to R.string.language_id,
        8 to R.string.language_de,
        24 to R.string.language_vi,
        6 to R.string.language_ja,
        9 to R.string.language_ko
    )


    /**
     * Language codes for speech playback. Only five ids have an entry, so playTranslate does
     * nothing for any other target id.
     */
    private val languageCode = mapOf(
        0 to "zh",
        1 to "en",
        11 to "ar",
        5 to "ru",
        13 to "fr"
    )

    /**
     * Target language codes passed to the translate service, keyed by the same ids as
     * languageDeviceIds.
     */
    private val baiduCode = mapOf(
        0 to "zh",
        1 to "en",
        5 to "ru",
        11 to "ara",
        3 to "spa",
        15 to "id",
        8 to "de",
        24 to "vie",
        6 to "jp",
        9 to "kor"
    )


    /**
     * Must run before any recording event can reach mStateListener.
     */
    fun init() {
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_RECORDING_OPERATE)
    }


    /**
     * A cast failure, or a missing state or maxNum entry (the !! throws), is caught and logged, so
     * that event changes nothing.
     */
    private val mStateListener = OnEventListener { type, code, data ->
        try {
            if (type == EventType.TYPE_RECORDING_OPERATE) {
                @Suppress("UNCHECKED_CAST") val pigeonMap = data as MutableMap<String, Int>
                val tyData: Int? = pigeonMap["type"]
                // Only events whose type entry is exactly 1 are handled; a missing entry is also
                // ignored.
                if (tyData != 1) return@OnEventListener
                val state = pigeonMap["state"]!!
                // Stored before operateRecord, so a session started by this event streams at most
                // maxNum characters of the question.
                maxLength = pigeonMap["maxNum"]!!
                operateRecord(state)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "record operate err")
        }
    }


    /**
     * Any state other than 0 to 3 is ignored.
     */
    private fun operateRecord(state: Int) {
        when (state) {
            0 -> {
                //开始录音
                startRecordAudio()
            }

            1 -> {
                //结束录音
                stopRecord(false)
            }

            // Resets the recorder before starting again, so nothing from the earlier capture
            // carries over.
            2 -> {
                //重置后重新录音
                RecordAudioUtil.resetRecord()
                startRecordAudio()
            }

            // Cancelling resets the recorder instead of stopping it (see stopRecord).
            3 -> {
                //取消录音 cancel
                stopRecord(true)
            }
        }
    }

    /**
     * Without permission the device gets a frame with first argument 2; if a translation is still
     * running, the call returns without telling the device.
     */
    private fun startRecordAudio() {
        LogUtils.i(TAG, "startRecordAudio")
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission ")
            ServiceManager.getDeviceService().sendData(TranslateOrder.sendQuestionSteamResult(2, 0, 0, ""))
            return
        }

        if (ServiceManager.getTranslateService().isWorking()) {
            LogUtils.w(TAG, "handlerRecord  running ")
            return
        }


        // Routes audio over Bluetooth SCO for the capture. stopRecord undoes these steps in
        // reverse order, and a failure here is only logged while recording still starts.
        try {
            (BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).let {
                it.setStreamSolo(AudioManager.STREAM_RING, true)
                it.isBluetoothScoOn = true
                it.mode = AudioManager.MODE_IN_CALL
                it.startBluetoothSco()
                LogUtils.i(TAG, "isBluetoothScoOn: ${it.isBluetoothScoOn}")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "handlerRecord AudioManager exception: ${e.message}")
        }


        // Stops the recording on its own when the countdown runs out, even if the device never
        // sends state 1.
        recordCountDown()

        ServiceManager.getDeviceService().sendData(TranslateOrder.sendQuestionSteamResult(3, 0, 0, ""))

        // Clears the previous session's stream state before new text can arrive through
        // translateCallback.
        tempBuffer.clear()
        currIndex = 0
        steamFinish = false

        val context: Context = BaseApplication.getContext()
        // A failed start sends the device a frame with first argument 0; on success, recognition
        // begins.
        RecordAudioUtil.startRecord(1, context, object : BaseCallback<Boolean>() {
            override fun callback(code: Int, isSuccess: Boolean) {
                if (!isSuccess) {
                    LogUtils.i(TAG, "handlerRecord record audio fail")
                    ServiceManager.getDeviceService().sendData(TranslateOrder.sendQuestionSteamResult(0, 0, 0, ""))
                } else {
                    try {
                        startConvertAudio()
                    } catch (e: Exception) {
                        LogUtils.i(TAG, "handlerRecord record audio error:")
                    }
                }
            }

        })

    }

    /**
     * Recognition uses the stored source language id, sent as a string; partial results from
     * onProcess are ignored.
     */
    private fun startConvertAudio() {
        LogUtils.i(TAG, "startConvertAudio")
        val deviceService = ServiceManager.getDeviceService()

        val currentId = getCurrentLanguageId()

        ServiceManager.getTtsService().startRecognition(currentId.toString(), object : AsrCallback {
            override fun onProcess(text: String) {

            }

            // An empty result is reported like a failure, with first argument 0, and no
            // translation starts.
            override fun onComplete(result: String) {
                LogUtils.i(TAG, "audioConvert result: $result")
                if (TextUtils.isEmpty(result)) {
                    deviceService.sendData(TranslateOrder.sendQuestionSteamResult(0, 0, 0, ""))
                    return
                }
                sendQuestionFrame(0, result)
            }

            override fun onFail(code: Int, msg: String) {
                LogUtils.i(TAG, "audioConvert result: 1")
                deviceService.sendData(TranslateOrder.sendQuestionSteamResult(0, 0, 0, ""))
            }
        })

    }

    /**
     * Sends one character, waits 100 ms, then calls itself with the next index. The end-of-text
     * check comes first: with maxLength 30, a text of exactly 30 characters ends with the normal
     * (1, 2) frame and not the limit frame.
     */
    private fun sendQuestionFrame(index: Int, questionText: String) {
        if (index >= questionText.length) {
            ServiceManager.getDeviceService().sendData(TranslateOrder.sendQuestionSteamResult(1, 2, 0, ""))
            startTranslate(questionText)
            return
        }
        val word = questionText[index].toString()
        // Indices 0 to maxLength - 1 go out one every 100 ms; at index maxLength an empty frame
        // with the limit flag ends the question and translation starts. With maxLength 30, 30
        // characters stream and the rest is cut. The full text is still translated.
        val isMax = index >= maxLength
        if (isMax) {
            LogUtils.i(TAG, "sendQuestionFrame is max")
            ServiceManager.getDeviceService().sendData(TranslateOrder.sendQuestionSteamResult(1, 1, if (isMax) 1 else 0, ""))
            startTranslate(questionText)
            return
        }
        // Posting to the main-looper handler makes each character wait 100 ms, including the
        // first.
        handler.postDelayed({
            ServiceManager.getDeviceService().sendData(TranslateOrder.sendQuestionSteamResult(1, 0, if (isMax) 1 else 0, word))
            sendQuestionFrame(index + 1, questionText)
        }, 100)

    }


    /**
     * The target language id selects the translate code; an id with no entry, e.g. 13, sends an
     * error frame and nothing is translated.
     */
    private fun startTranslate(questionText: String) {
        val id = getTranslateLanguageId()
        val translateLanguageCode = baiduCode
        if (TextUtils.isEmpty(translateLanguageCode[id])) {
            LogUtils.i(TAG, "start err baiduCode ${id} ")
            ServiceManager.getDeviceService().sendData(TranslateOrder.sendSteamResult(0, 2, 0, ""))
            return
        }
        // Clears the saved translation so translateCallback can build it up from empty.
        saveTranslateResult("")
        ServiceManager.getTranslateService().startTranslate(questionText, translateLanguageCode[id]!!, translateCallback)
    }


    /**
     * Only code 1 from the player tells the device that playback has ended.
     */
    private val afterPlayCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, t: String) {
            if (code == 1) {
                ServiceManager.getDeviceService().sendData(TranslateOrder.sendPlayerEnd())
            }
        }
    }

    /**
     * Code -1 reports an error frame to the device, and code 0 is dropped. Any other code carries
     * a chunk of translated text.
     */
    private val translateCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, t: String) {
            if (code == -1) {
                LogUtils.i(TAG, "translateCallback code ${code}  str ${t} ")
                ServiceManager.getDeviceService().sendData(TranslateOrder.sendSteamResult(0, 2, 0, ""))
                return
            }
            if (code == 0) return
            LogUtils.i(TAG, "translateCallback ${t} ")
            sendSteamReply(t)
            // Each chunk is appended to the saved result, so playTranslate plays the whole
            // translation.
            saveTranslateResult(getTranslateLanguage() + t)
        }
    }


    /**
     * Keeps the buffer at most resultMaxLength characters: with 290 buffered and a 20-character
     * chunk, only the first 10 are appended, and later chunks are dropped.
     */
    private fun sendSteamReply(str: String) {
        val resultLength = tempBuffer.length
        if (resultLength >= resultMaxLength) return
        if (resultLength + str.length > resultMaxLength) {
            tempBuffer.append(str.substring(0, resultMaxLength - resultLength))
        } else {
            tempBuffer.append(str)
        }
        // Starts the streaming chain only when no send is queued, so repeated chunks do not start
        // parallel chains that would advance currIndex faster.
        if (handler.hasMessages(HANDER_MSG_STEAM_SEND)) return
        handler.sendEmptyMessage(HANDER_MSG_STEAM_SEND)

    }

    private val handler = object : Handler(Looper.getMainLooper()) {

        // Runs the normal dispatch first, then streams the next character for the streaming
        // message code.
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            if (msg.what == HANDER_MSG_STEAM_SEND) {
                sendSteamFrame()
            }
        }
    }

    /**
     * Sends one character per call and queues the next call 100 ms later. An empty buffer or a
     * finished stream ends the chain without queuing another call.
     */
    private fun sendSteamFrame() {

        if (tempBuffer.length == 0) return
        if (steamFinish) return;

        // The stream ends once every buffered character has been sent and the translate service
        // is no longer working; text appended after steamFinish is set is not streamed until
        // startRecordAudio resets the flag.
        if (currIndex >= tempBuffer.length) {
            // Waits for more chunks while the translate service is still working, polling every
            // 100 ms.
            if (ServiceManager.getTranslateService().isWorking()) {
                handler.sendEmptyMessageDelayed(HANDER_MSG_STEAM_SEND, 100)
                return
            }
            steamFinish = true
            // Both end frames carry a limit flag of 1 when currIndex reached resultMaxLength, i.e.
            // when the translation was cut.
            ServiceManager.getDeviceService().sendData(TranslateOrder.sendSteamResult(1, 1, if (currIndex >= resultMaxLength) 1 else 0, ""))
            ServiceManager.getDeviceService().sendData(TranslateOrder.sendSteamResult(1, 2, if (currIndex >= resultMaxLength) 1 else 0, ""))
            return
        }
        val word = tempBuffer[currIndex].toString()
        ServiceManager.getDeviceService().sendData(TranslateOrder.sendSteamResult(1, 0, 0, word))
        currIndex++
        handler.sendEmptyMessageDelayed(HANDER_MSG_STEAM_SEND, 100)
    }

    /**
     * Cancels the countdown first so it cannot call stopRecord again.
     */
    private fun stopRecord(isReset: Boolean) {
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: ${isReset}")
        try {
            (BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).let {
                it.isBluetoothScoOn = false
                it.stopBluetoothSco()
                it.mode = AudioManager.MODE_NORMAL
                it.setStreamSolo(AudioManager.STREAM_RING, false)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "stopRecord AudioManager exception: ${e.message}")
        }
        // Cancel (state 3) resets the recorder; stop and countdown expiry call stopRecord instead.
        if (isReset) {
            RecordAudioUtil.resetRecord()
        } else {
            RecordAudioUtil.stopRecord()
        }
    }


    private val timerUtil by lazy { RxTimerUtil() }

    /**
     * When the callback value drops to 1 or below, recording stops exactly as it does for state 1.
     */
    private fun recordCountDown() {
        timerUtil.interval(1, 61) {
            if (it <= 1) {
                stopRecord(false)
            }
        }
    }


    /**
     * Speaks the text saved by translateCallback in the target language. It does nothing when no
     * text is saved or when languageCode has no entry for the target id.
     */
    fun playTranslate() {
        val translate = getTranslateLanguage()
        if (TextUtils.isEmpty(translate)) {
            LogUtils.i(TAG, "playTranslate translate isEmpty")
            return
        }
        val translateId = getTranslateLanguageId()
        val languageCode = languageCode
        if (TextUtils.isEmpty(languageCode[translateId])) {
            LogUtils.i(TAG, "playTranslate languageCode ${languageCode} ")
            return
        }
        ServiceManager.getTtsService().playTextSocket(translate, languageCode[translateId]!!, callback = afterPlayCallback)
    }


    fun stopPlay() {
        ServiceManager.getTtsService().stopPlay()
    }


    /**
     * Sends the device the language names, localized for the language set for this device address.
     */
    fun sendLanguage(mac: String) {
        val list = getSupportLanguage(mac)
        ServiceManager.getDeviceService().sendData(TranslateOrder.sendSupportLanguage(list))
    }

    private fun getSupportLanguage(mac: String): List<Pair<Int, String>> {
        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac)
        val languageAbbreviation = deviceSettingModel.languageAbbreviation
        LogUtils.i(TAG, "getSupportLanguage " + languageAbbreviation)
        // An empty setting falls back to English, and "zh_tw" maps to Traditional Chinese; any
        // other value becomes a Locale as written.
        var locale: Locale? = if (TextUtils.isEmpty(languageAbbreviation)) Locale("en")
        else {
            if (languageAbbreviation == "zh_tw") Locale.TRADITIONAL_CHINESE
            else Locale(languageAbbreviation)
        }
        val pairList: MutableList<Pair<Int, String>> = mutableListOf<Pair<Int, String>>()
        val configuration: Configuration = Configuration(BaseApplication.getApplication().getResources().getConfiguration())
        configuration.setLocale(locale)
        // Each name is read through a context using the chosen locale and gets a trailing comma,
        // e.g. (1, English name + ",").
        languageDeviceIds.entries.iterator().forEach { entry ->
            val configurationContext = BaseApplication.getApplication().createConfigurationContext(configuration)
            pairList.add(Pair(entry.key, configurationContext.getResources().getString(entry.value) + ","))
        }
        LogUtils.i(TAG, "getSupportLanguage " + pairList)
        return pairList
    }


    /**
     * Source language for recognition. The default when unset is id 0.
     */
    fun saveCurrentLanguageId(currentId: Int) {
        CacheManager.saveInt("currentId", currentId)
    }

    private fun getCurrentLanguageId(): Int {
        return CacheManager.getInt("currentId", 0)
    }


    fun saveTranslateLanguageId(translateId: Int) {
        CacheManager.saveInt("translateId", translateId)
    }

    /**
     * Target language for translation and playback. The default when unset is id 1.
     */
    private fun getTranslateLanguageId(): Int {
        return CacheManager.getInt("translateId", 1)
    }


    /**
     * Holds the whole translation accumulated for the current session; startTranslate clears it.
     */
    private fun saveTranslateResult(result: String) {
        CacheManager.saveString("translate", result)
    }

    private fun getTranslateLanguage(): String {
        return CacheManager.getString("translate")
    }
}
