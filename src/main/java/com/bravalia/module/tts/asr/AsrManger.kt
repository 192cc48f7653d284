/*
 * Sends the recording file to AliLfaMgr for conversion on an IO coroutine, then reports the text
 * or a failure back on the main thread; isWorking stays true from launch until that callback.
 */
package com.bravalia.module.tts.asr

import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.AppPath
import com.bravalia.commponent.module.tts.AsrCallback
import com.bravalia.module.tts.ali.AliLfaMgr
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 识别刚录好的语音（RecordAudioUtil的录音文件），结果在主线程回调
 * */
object AsrManger {
    private const val TAG = "AsrManger"

    @Volatile
    private var isWorking = false

    @JvmStatic
    fun startRecognition(language: String, callback: AsrCallback) {
        val file = File(AppPath.getVoicePath() + "/record/encode.pcm")
        // A missing or empty file fails at once, on the caller's thread, without marking the
        // manager busy.
        if (!file.isFile || file.length() == 0L) {
            callback.onFail(-1, "no recording")
            return
        }
        isWorking = true
        GlobalScope.launch(Dispatchers.IO) {
            val text = AliLfaMgr.startVoiceConvert(file, language)
            LogUtils.i(TAG, "recognition: $text")
            withContext(Dispatchers.Main) {
                isWorking = false
                // An empty result counts as a failure.
                if (text.isEmpty()) callback.onFail(-1, "recognition fail") else callback.onComplete(text)
            }
        }
    }

    @JvmStatic
    fun isWorking(): Boolean = isWorking
}
