/*
 * ARouter provider for speech. It offers plain and socket-based text playback with stop and
 * release, one Boolean callback slot, live recognition through AsrCallback, and suspending file
 * recognition that returns text.
 */
package com.bravalia.commponent.module.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.common.base.BaseCallback
import java.io.File

interface TtsService : IProvider {
    fun playText(text: String, isCallback: Boolean = false)
    fun playTextSocket(text: String, languageCode: String, tag : String = "tag", callback: BaseCallback<String>? = null)
    fun stopPlay()
    fun releaseTextSocket()
    fun isTtsPaying() : Boolean

    fun registerCallback(callback: BaseCallback<Boolean>)
    fun removeCallback()

    fun startRecognition(language: String, callback: AsrCallback)
    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun lfaStart(file: File, language: String): String
    fun getRecognitionCode(language: String): String
    fun isSupportTTS(code: String): Boolean
    fun isRecognitionWorking() : Boolean
}
