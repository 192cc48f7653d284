/*
 * Plays text in another language through one TTS stream at a time, kept in port. The stream's
 * status codes reach the caller's callback as 1 when playback closes, and as -1 on an error or the
 * arrears status. Each startTts releases the previous stream first, so only the latest request
 * reports back. isPlaying, stop and release act on whichever stream is current.
 */
package com.bravalia.module.tts.socket

import com.bravalia.common.base.BaseCallback
import com.bravalia.commponent.module.ai.FUNCTION_OTHER
import com.bravalia.module.ai.bean.TSTBean
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.port.TTSStreamPort

/**
 * 其他语言的语音播报：经应用AI网关的TTS流播放，播完回调1，出错回调-1
 * */
object TtsManager {

    private var port: TTSStreamPort? = null

    @JvmStatic
    fun startTts(text: String, languageCode: String, callback: BaseCallback<String>?) {
        release()
        val stream = AiPortFactory.createTTSStream()
        stream.setCallback(object : BaseCallback<TSTBean?>() {
            override fun callback(code: Int, t: TSTBean?) {
                when (code) {
                    AiPortFactory.TTS_STATUS_CLOSE -> callback?.callback(1, "")
                    AiPortFactory.TTS_STATUS_ERR, AiPortFactory.ASR_STATUS_ARREARS -> callback?.callback(-1, "")
                }
            }
        })
        port = stream
        stream.start(FUNCTION_OTHER, languageCode, text)
    }

    @JvmStatic
    fun isPlaying(): Boolean = port?.let { it.isPlaying() || it.isWorking() } ?: false

    @JvmStatic
    fun stop() {
        port?.stop()
    }

    @JvmStatic
    fun release() {
        // The callback is cleared before stop so that any status the stopped stream still sends
        // goes nowhere.
        port?.setCallback(null)
        port?.stop()
        port = null
    }
}
