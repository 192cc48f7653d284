/*
 * Runs streaming speech recognition over server-sent events while the audio is still being
 * recorded. start() builds a chunked POST whose body keeps reading the recording file, and it
 * opens an EventSource with this object as the listener. The body keeps sending until stop()
 * clears isStart. Incoming events, opening, closing and failures are turned into AiPortFactory
 * status codes and posted to the callback on the main thread. isWorking turns true once the whole
 * body has been sent and false again on close or failure.
 */
package com.bravalia.module.ai.port

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.module.ai.DeviceChannel
import com.bravalia.module.ai.bean.TSTBean
import java.io.File
import java.io.FileInputStream
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okio.BufferedSink
import org.json.JSONObject

class ASRStreamPort(private val factory: EventSource.Factory) : EventSourceListener() {
    private val TAG = "ASRStreamPort"
    /**
     * Listener methods can run off the main thread, so every callback is posted through this
     * handler and runs on the main looper.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var callback: BaseCallback<TSTBean?>? = null
    private var eventSource: EventSource? = null
    private val gson = Gson()
    /**
     * Written by stop() on the caller's thread and read by the body's write loop on the request
     * thread; volatile lets the loop see the change and end.
     */
    @Volatile
    private var isStart = true
    private var isWorking = false

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
        handler.post {
            callback?.callback(AiPortFactory.ASR_STATUS_SUCCESS, null)
        }
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        isWorking = false
        handler.post {
            callback?.callback(AiPortFactory.ASR_STATUS_CLOSE, null)
        }
    }

    /**
     * The [start] and [end] markers are skipped. After that, dataType 1 gives RESULT with the bean
     * and dataType 2 gives RESULT_TRANSLATE. dataType 4 with code 100018 gives RESULT with null,
     * and any other code gives ERR. Other dataTypes post nothing, and a parse failure posts ERR.
     */
    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        LogUtils.i(TAG, "sendQuestion onEvent: $data")
        if (data == "[start]" || data == "[end]") return   // 处理信号、会话结束信号
        try {
            val bean = gson.fromJson(data, TSTBean::class.java)
            if (bean.dataType == 1) {
                handler.post {
                    callback?.callback(AiPortFactory.ASR_STATUS_RESULT, bean)
                }
            } else if (bean.dataType == 2) {
                handler.post {
                    callback?.callback(AiPortFactory.ASR_STATUS_RESULT_TRANSLATE, bean)
                }
            } else if (bean.dataType == 4) {
                if (bean.code == 100018) {
                    handler.post {
                        callback?.callback(AiPortFactory.ASR_STATUS_RESULT, null)
                    }
                } else if (bean.code == 100019) {
                    handler.post {
                        callback?.callback(AiPortFactory.ASR_STATUS_ERR, null)
                    }
                } else {
                    handler.post {
                        callback?.callback(AiPortFactory.ASR_STATUS_ERR, null)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "gson error = ${e.message}")
            handler.post {
                callback?.callback(AiPortFactory.ASR_STATUS_ERR, null)
            }
        }
    }

    /**
     * The error body is read for a JSON "code". If that code is 100012, the callback gets -2. If
     * the body is absent, empty or not JSON, code stays 0 and the callback gets ERR.
     */
    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        val resp = response?.body?.string()
        LogUtils.i(TAG, "onFailure: ${t?.message} resp: $resp")
        isWorking = false
        var code = 0
        if (resp != null && !TextUtils.isEmpty(resp)) {
            try {
                val json = JSONObject(resp)
                code = json.optInt("code")
            } catch (ex: Exception) {
                LogUtils.e(TAG, "response error: ${ex.message}")
            }
        }
        handler.post {
            if (code == 100012) callback?.callback(-2, null)
            else callback?.callback(AiPortFactory.ASR_STATUS_ERR, null)
        }
    }

    /**
     * Replaces the callback and sets isStart to true again, so a port stopped earlier can stream
     * once more. The EventSource is kept so that stop(true) can cancel it.
     */
    fun start(
        function: Int,
        sourceLanId: String,
        transLanId: String,
        isTrans: Boolean = true,
        isTts: Boolean = true,
        isMutualTrans: Boolean = false,
        filePath: String,
        callback: BaseCallback<TSTBean?>? = null
    ) {
        LogUtils.i(TAG, "start $sourceLanId ; $transLanId")
        this.callback = callback
        isStart = true
        eventSource = factory.newEventSource(createQuest(function, sourceLanId, transLanId, isTrans, isTts, isMutualTrans, filePath), this)
    }

    private fun createQuest(
        function: Int,
        sourceLanId: String,
        transLanId: String,
        isTrans: Boolean,
        isTts: Boolean,
        isMutualTrans: Boolean,
        filePath: String = ""
    ): Request {
        val body = object : RequestBody() {
            override fun contentType(): MediaType? {
                return "application/octet-stream".toMediaTypeOrNull()
            }

            // Streams the file while recording is running, until stop() clears isStart
            override fun writeTo(sink: BufferedSink) {
                LogUtils.d(TAG, "write start")
                // Creates the file if it is absent, so opening the stream does not throw when the
                // recorder has not made the file yet.
                FileUtils.createOrExistsFile(filePath)
                FileInputStream(File(filePath)).use { inputStream ->
                    val buf = ByteArray(8192)
                    var len = -1
                    // At the current end of the file, read returns -1 and the loop keeps polling,
                    // so bytes the recorder appends later are still sent. For example, 20000 bytes
                    // are sent as reads of 8192, 8192 and 3616, followed by repeated -1 until more
                    // data arrives.
                    while (isStart) {
                        len = inputStream.read(buf)
                        if (len != -1) {
                            sink.write(buf, 0, len)
                        }
                    }
                }
                LogUtils.d(TAG, "write end")
                isWorking = true
            }
        }
        // 设置 header
        val header = DeviceChannel.getHeads(function)
        // The fixed headers come first and the DeviceChannel headers are appended after them.
        // Because add does not replace, a name present in both is sent twice.
        val headers = Headers.Builder()
            .add("Accept", "*/*")
            .add("Transfer-Encoding", "chunked")
            .add("Content-Type", "application/octet-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .add("token", UserDao.getToken())
        for ((key, value) in header) {
            headers.add(key, value)
        }
        val headersBuilder = headers.build()
        val url = DeviceChannel.getSpeechRecognitionUrl(sourceLanId, transLanId, isTrans, isTts, isMutualTrans)
        LogUtils.d(TAG, "url = $url")
        LogUtils.d(TAG, "headers = ${headersBuilder.names()}")
        return Request.Builder()
            .url(url)
            .headers(headersBuilder)
            .post(body)
            .build()
    }

    /**
     * With false, only the upload ends and the stream stays open for the final events. With true,
     * the event source is also cancelled, so events still pending are dropped.
     */
    fun stop(isCancel: Boolean) {
        isStart = false
        if (isCancel) {
            try {
                eventSource?.cancel()
            } catch (e: Exception) {
                LogUtils.e(TAG, "cancel error ${e.message}")
            }
        }
    }

    fun isWorking(): Boolean = isWorking
}
