/*
 * ARouter provider contract for speech recognition that reports through AsrCallback, for text
 * playback with a registered Boolean callback, and for socket-based playback per language code,
 * which has its own release call.
 */
package com.bravalia.commponent.module.tts

import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.common.base.BaseCallback

interface TtsService : IProvider {
    fun startRecognition(language: String, callback: AsrCallback)

    fun isSupportTTS(code: String): Boolean
    fun isTtsPaying(): Boolean
    fun getRecognitionCode(language: String): String

    fun playText(text: String, isCallback: Boolean = false)
    
    fun registerCallback(callback: BaseCallback<Boolean>)
    
    fun removeCallback()
    
    fun stopPlay()

    fun playTextSocket(text: String, languageCode: String, tag: String = "tag", callback: BaseCallback<String>? = null)

    fun releaseTextSocket()
}
