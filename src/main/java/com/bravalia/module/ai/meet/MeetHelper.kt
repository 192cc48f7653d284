/*
 * Runs one recording-and-translation session in a singleton. start() creates an HSRecord with
 * audio and text paths and starts the streaming ASR port. When the port reports success,
 * asrCallback starts microphone capture through RecordManger, and capture chunks are sent back
 * into the port. Recognized sentences and translations are appended to the before and after text
 * files through writeQueue and passed to the UI callbacks. Set the callbacks before start();
 * destroy() clears them.
 */
package com.bravalia.module.ai.meet

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.utils.AudioUtil
import com.bravalia.common.utils.FileUtils
import com.bravalia.common.utils.JobQueue
import com.bravalia.commponent.module.ai.RecordManger
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.ai.bean.HSRecord
import com.bravalia.module.ai.bean.TxtStorage
import com.bravalia.module.ai.port.ASRStreamPortV1New
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.utils.TS_DIR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MeetHelper {

    private val TAG = "MeetHelper"

    // 3小时
    private val MAX_RECORD_TIME = 10800

    /**
     * Epoch seconds, set at the end of start() and read by the capture callback to detect the time
     * limit.
     */
    private var startTime = 0L

    /**
     * Record-state callbacks raised inside the capture callback are posted through this
     * main-looper handler.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private var recordCallback: BaseCallback<Int>? = null

    private var asrViewCallback: BaseCallback<String>? = null

    private var tsCallback: BaseCallback<String>? = null

    /**
     * Text appends are submitted here rather than written inside asrCallback.
     */
    private val writeQueue: JobQueue = JobQueue()

    var beforeTextPath: String = ""

    var afterTextPath: String = ""

    private var record: HSRecord? = null

    private var from: AiLanguage = AiLanguage()

    private var to: AiLanguage = AiLanguage()

    private val port: ASRStreamPortV1New = AiPortFactory.createAsrStream(false)

    var filePath: String = ""

    /**
     * Appends one TxtStorage line holding the index and text on the IO dispatcher, returning
     * FileUtils' result.
     */
    private suspend fun writeTxt(index: Int, txt: String, path: String): Boolean {
        return withContext(Dispatchers.IO) {
            FileUtils.writeFileFromStringLine(path, TxtStorage(index, txt).toString(), true)
        }
    }

    /**
     * Maps port status codes to recordCallback codes: -1 on error, 5 on close, and -2 after
     * capture is stopped; success starts capture instead of notifying.
     */
    private val asrCallback: BaseCallback<Pair<Int, String>> = object : BaseCallback<Pair<Int, String>>() {
        override fun callback(code: Int, t: Pair<Int, String>) {

            when (code) {

                AiPortFactory.ASR_STATUS_ERR -> {
                    recordCallback?.callback(-1, 1)
                }

                AiPortFactory.ASR_STATUS_SUCCESS -> {
                    // Capture begins only after the port reports success, so no audio is sent
                    // before the stream is started.
                    startRecord()
                }

                //识别结果
                AiPortFactory.ASR_STATUS_RESULT -> {
                    // The first value is the sentence index stored with the text; empty sentences
                    // are neither written nor shown.
                    val bid = t.first
                    val sentence = t.second
                    if (!TextUtils.isEmpty(sentence)) {
                        writeQueue.submit {
                            writeTxt(bid, sentence, beforeTextPath)
                        }

                        // View code 1 marks a final sentence, while the streaming branch below
                        // uses 0 for partial text.
                        asrViewCallback?.callback(1, sentence)
                    }
                }
                AiPortFactory.ASR_STATUS_STEAM -> {
                    val sentence = t.second
                    if (!TextUtils.isEmpty(sentence)) {
                        asrViewCallback?.callback(0, sentence)
                    }
                }

                //翻译结果
                AiPortFactory.ASR_STATUS_RESULT_TRANSLATE -> {
                    // Translations go to afterTextPath with their own index, mirroring the
                    // recognition branch.
                    val fid = t.first
                    val text = t.second
                    LogUtils.i(TAG, "trans result: $fid $text ${to.languageId}")
                    if (!TextUtils.isEmpty(text)) {
                        writeQueue.submit {
                            writeTxt(fid, text, afterTextPath)
                        }
                        tsCallback?.callback(0, text)
                    }

                }
                AiPortFactory.ASR_STATUS_CLOSE -> {
                    recordCallback?.callback(5, 1)
                }
                -2 -> {
                    stopRecord()
                    recordCallback?.callback(-2, 0)
                }
            }

        }
    }


    /**
     * Makes the time-limit notice fire only once per capture; reset in startRecord and
     * removePortAndTts.
     */
    private var isRecordTimeOut: Boolean = false


    fun setAsrViewCallback(callback: BaseCallback<String>) {
        asrViewCallback = callback
    }

    fun setTsCallback(callback: BaseCallback<String>) {
        tsCallback = callback
    }

    /**
     * If capture is running, both capture and port are unpaused; otherwise the port is restarted,
     * and capture resumes through the success callback.
     */
    fun resume() {
        if (RecordManger.isWorking()) {
            RecordManger.setPause(false)
            port.resume()
        } else {
            restartPort()
        }
    }

    fun pause() {
        RecordManger.setPause(true)
        port.pause()
    }

    fun isResume(): Boolean {
        return !RecordManger.isPause()
    }

    fun setRecordState(callback: BaseCallback<Int>) {
        recordCallback = callback
    }

    /**
     * 开始当前语言识别
     */
    private fun startRecord() {

        LogUtils.i(TAG, "record isWork: ${RecordManger.isWorking()}")

        // Reports code 1 and returns so a second capture is never launched.
        if (RecordManger.isWorking()) {
            recordCallback?.callback(1, 1)
            return
        }

        isRecordTimeOut = false

        LogUtils.i(TAG, "start launch record...")
        RecordManger.startRecord(11, BaseApplication.getContext(), filePath) { event, _, data ->

            if (!isRecordTimeOut){  //录制满3小时后通知
                val currTime = System.currentTimeMillis()/1000
                if (currTime-startTime>=MAX_RECORD_TIME) {
                    isRecordTimeOut = true
                    mHandler.post {
                        recordCallback?.callback(3, 0)
                    }
                }
            }

            if (event == 2) {
                mHandler.post {
                    recordCallback?.callback(2, 0)
                }
            }

            // Null chunks are skipped; every other chunk is streamed to the port.
            data?.run {
                port.sendData(data)
            }
        }
    }


    /**
     * 点击录音
     */
    fun start() {

        // Another recorder being active stops here with code 1, before any HSRecord or paths are
        // created.
        if (RecordAudioUtil.isWorking()) {
            recordCallback?.callback(1, 1)

            LogUtils.i(TAG, "other record is working")
            return
        }

        recordCallback?.callback(0, 1)

        val id = HSRecord.generateId()
        record = HSRecord(id, 5, System.currentTimeMillis() / 1000)

        // All three paths share the generated id, so one record's audio and both text files can be
        // matched.
        filePath = TS_DIR + "audio_" + id + ".pcm"
        beforeTextPath = TS_DIR + "before_" + id + ".txt"
        afterTextPath = TS_DIR + "after_" + id + ".txt"
        record?.audioPath = filePath
        record?.beforeTextPath = beforeTextPath
        record?.afterTextPath = afterTextPath

        port.setCallback(asrCallback)

        // 未指定目标语言时使用默认目标语言
        val toLanguage = if (to.languageId == 0) {
            if (from.languageId == 83) 175 else 83
        } else {
            to.languageId
        }
        port.start(from.languageId, toLanguage, 26, true)

        // The 3-hour limit is counted from here, after the port start is requested.
        startTime = System.currentTimeMillis()/1000
    }


    /**
     * True when either the source or target id differs from the stored pair.
     */
    private fun isChangeLan(pre: AiLanguage, to: AiLanguage): Boolean {
        return !(this.from.languageId == pre.languageId && this.to.languageId == to.languageId)
    }

    fun setLanguageCode(from: AiLanguage, to: AiLanguage, isReset: Boolean = false) {
        LogUtils.d(TAG, "from = ${from.languageId} ; to = ${to.languageId}")

        if (!isChangeLan(from, to)) {
            LogUtils.i(TAG, "没有改变语言， 不初始化")
            return
        }

        // The stored pair and the port change only when the pair differs, so repeated calls are
        // ignored.
        this.from = from
        this.to = to

        port.setLanguage(from.languageId, to.languageId)
    }

    fun switchLanguage(from: AiLanguage, to: AiLanguage, callback: ((Boolean) -> Unit)) {
        if (!isChangeLan(from, to)) {
            callback.invoke(false)
            return
        }
        // Reports false without calling the port when the pair is unchanged; the stored pair is
        // not updated here.
        port.switchLanguage(from.languageId, to.languageId, callback)
    }

    fun restartPort() {

        val portState = port.getState()
        LogUtils.i(TAG, "port state: $portState")
        // Capture is stopped first, the port is stopped unless its state is -1, and the new start
        // is delayed 200 ms on the main thread.
        stopRecord()
        if (portState != -1) port.stop()

        // A target of 0 falls back to the same default target as start().
        val to_language = if (this.to.languageId == 0) {
            if (from.languageId == 83) 175 else 83
        } else {
            this.to.languageId
        }

        mHandler.postDelayed({
            port.start(from.languageId, to_language,26)
        }, 200)
    }


    fun stopRecord() {
        RecordManger.stopRecord()
    }

    /**
     * Capture state and the port are released before the callbacks are cleared, so no late events
     * reach a stale listener.
     */
    fun destroy() {
        LogUtils.i(TAG, "destroy")
        removePortAndTts()
        stopRecord()
        asrViewCallback = null
        tsCallback = null
        recordCallback = null
    }

    private fun removePortAndTts() {
        RecordManger.resetRecord()
        port.destroy()
        isRecordTimeOut = false
    }




    /**
     * Returns 0 when no session path exists; otherwise the duration is converted to Int and then
     * multiplied by 1000, so 12 becomes 12000.
     */
    fun getDuration(): Int {
        if (TextUtils.isEmpty(filePath)) {
            return 0
        }
        return AudioUtil.getRecordPcmDuration(filePath).toInt() * 1000
    }


}
