/*
 * Wraps speech output and recognition behind TtsService. Local playback uses the iFlytek
 * synthesizer created in init. playText appends the text and a notify flag to two parallel lists.
 * The synthesizer listener then speaks the head entry, reports it to the registered callback when
 * flagged, drops it and starts the next one. Socket playback sends "en" and "zh" to AliAsrMgr and
 * every other code to TtsManager, after releasing both. stopPlay and removeCallback empty the
 * queue.
 */
package com.bravalia.module.tts

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.CollectionUtils
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.SynthesizerListener
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.module.tts.AsrCallback
import com.bravalia.commponent.module.tts.TtsService
import com.bravalia.module.tts.ali.AliAsrMgr
import com.bravalia.module.tts.asr.AsrManger
import com.bravalia.module.tts.socket.TtsManager
import java.util.Locale

/**
 * tts语音播报实现
 * */
class TtsServiceImpl : TtsService {
    private val TAG = "TtsServiceImpl"
    //语音合成对象
    private var mTts: SpeechSynthesizer? = null
    /**
     * Parallel queues: index i of textArray and callbackArray describe the same pending utterance,
     * so every add and removeAt must touch both lists together.
     */
    private val textArray: ArrayList<String> = ArrayList()
    private val callbackArray: ArrayList<Boolean> = ArrayList()
    /**
     * Codes accepted by isSupportTTS; matching is exact and case-sensitive, so "EN" is not
     * supported.
     */
    private val ttsCodeList: List<String> = listOf("zh", "en", "ar", "ru", "fr")

    private var callback: BaseCallback<Boolean>? = null

    override fun init(context: Context) {
        SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APP_ID")
        //1.创建SpeechSynthesizer对象
        mTts = SpeechSynthesizer.createSynthesizer(context) { code ->
            if (code != 0) {
                LogUtils.i(TAG, "init fail: code: $code")
            } else {
                LogUtils.i(TAG, "init success")
                // Voice parameters are applied only when creation reports code 0; on any other
                // code nothing is configured.
                mTts!!.setParameter("engine_type", "cloud")
                mTts!!.setParameter("voice_name", "xiaoyan")
                mTts!!.setParameter("speed", "60")
                mTts!!.setParameter("pitch", "60")
                mTts!!.setParameter("volume", "100")
            }
        }
    }

    override fun playText(text: String, isCallback: Boolean) {
        textArray.add(text)
        callbackArray.add(isCallback)
        // While an utterance is speaking, new text only waits in the queue and onCompleted starts
        // it later. If mTts is still null, the text is queued and nothing plays.
        if (mTts != null && mTts!!.isSpeaking) {
            return
        }
        mTts?.let { startPlayText(it) }
    }

    override fun startRecognition(language: String, callback: AsrCallback) {
        AsrManger.startRecognition(language, callback)
    }

    override fun stopPlay() {
        AliAsrMgr.release()
        TtsManager.stop()
        mTts?.stopSpeaking()
        textArray.clear()
        callbackArray.clear()
    }

    override fun getRecognitionCode(language: String): String {
        // Lowercases the code with the default locale before matching, so "EN" gives "en_us"; an
        // unlisted code such as "pt" falls back to "zh_cn".
        return when (language.lowercase(Locale.getDefault())) {
            "zh" -> "zh_cn"
            "en" -> "en_us"
            "ar" -> "ar_il"
            "ru" -> "ru-ru"
            "fr" -> "fr_fr"
            "ja" -> "ja_jp"
            "th" -> "th_TH"
            "id" -> "id_ID"
            "vi" -> "vi_VN"
            "de" -> "de_DE"
            "bg" -> "bg_bg"
            "es" -> "es_es"
            "ko" -> "ko_kr"
            "in" -> "hi_in"
            else -> "zh_cn"
        }
    }

    override fun registerCallback(callback: BaseCallback<Boolean>) {
        this.callback = callback
    }

    override fun removeCallback() {
        this.callback = null
        textArray.clear()
        callbackArray.clear()
    }

    /**
     * Always speaks the queue head; callers must ensure textArray is not empty, since index 0 on
     * an empty list throws.
     */
    private fun startPlayText(mTts: SpeechSynthesizer) {
        mTts.startSpeaking(textArray[0], listener)
    }

    override fun releaseTextSocket() {
        TtsManager.release()
        AliAsrMgr.release()
    }

    override fun playTextSocket(text: String, languageCode: String, tag: String, callback: BaseCallback<String>?) {
        TtsManager.release()
        AliAsrMgr.release()
        // The tag is reported with code 0 before synthesis starts, so the caller receives it even
        // if the request later fails.
        callback?.callback(0, tag)
        LogUtils.i(TAG, "language: $languageCode")
        if (languageCode == "en" || languageCode == "zh") {  //阿里云
            AliAsrMgr.startTts(languageCode, text, callback)
        } else {
            TtsManager.startTts(text, languageCode, callback)
        }
    }

    override fun isSupportTTS(code: String): Boolean {
        return ttsCodeList.contains(code)
    }

    override fun isTtsPaying(): Boolean {
        return AliAsrMgr.isPlaying() || TtsManager.isPlaying()
    }

    private val listener: SynthesizerListener = object : SynthesizerListener {
        override fun onSpeakBegin() {
        }

        // A pause counts as a skip: the head entry leaves both queues without a callback, and
        // speaking stops.
        override fun onSpeakPaused() {
            if (CollectionUtils.isNotEmpty(callbackArray)) {
                callbackArray.removeAt(0)
            }
            if (CollectionUtils.isNotEmpty(textArray)) {
                textArray.removeAt(0)
            }
            mTts?.stopSpeaking()
        }

        override fun onSpeakResumed() {}
        override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String) {}
        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {}
        override fun onCompleted(error: SpeechError?) {
            if (error != null) {
                LogUtils.e(TAG, "TTS error = $error")
            }
            // Returns early when stopPlay or removeCallback has already emptied the queues before
            // completion arrives.
            if (CollectionUtils.isEmpty(callbackArray) || CollectionUtils.isEmpty(textArray)) {
                return
            }
            // Example: after playText("a", true) and playText("b", false), finishing "a" sends
            // callback(0, true) and starts "b", which finishes with no callback.
            if (callbackArray[0]) {
                callback?.callback(0, true)
            }
            callbackArray.removeAt(0)
            textArray.removeAt(0)
            if (textArray.size > 0 && mTts != null) {
                startPlayText(mTts!!)
            }
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle) {}
    }


}
