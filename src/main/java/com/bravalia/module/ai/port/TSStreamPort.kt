/*
 * Streams a translation request as server-sent events and relays each parsed event to a single
 * BaseCallback on the main thread. start stores the callback, marks the port as working and opens
 * an EventSource from the injected factory. That EventSource carries a POST request built by
 * createQuest. The port itself is the listener, so OkHttp then drives onOpen, onEvent, onClosed
 * and onFailure. Each listener method posts its callback through a main-looper Handler, so the
 * callback runs on the UI thread and not on the stream's thread. isWorking is cleared by onClosed
 * or onFailure, and stop(true) cancels the stream and drops its reference.
 */
package com.bravalia.module.ai.port

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.google.gson.Gson
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.module.ai.DeviceChannel
import com.bravalia.module.ai.bean.TSTBean

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

import org.json.JSONObject

class TSStreamPort(private val factory: EventSource.Factory): EventSourceListener() {
    private val TAG = "TSStreamPort"
    /**
     * Bound to the main looper; every callback in this class is posted through it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val gson = Gson()

    /**
     * Kept only so stop can cancel it; each start replaces it.
     */
    private var eventSource: EventSource? = null
    /**
     * Overwritten by each start; all listener methods read this one field.
     */
    private var callback: BaseCallback<TSTBean?>? = null

    /**
     * 是否正在工作
     */
    var isWorking = false
        private set


    /**
     * Reports ASR_STATUS_SUCCESS with no data once the server has opened the stream.
     */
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
     * The literal [start] and [end] frames are markers and are skipped; any other payload is
     * parsed as TSTBean. dataType 1 posts ASR_STATUS_RESULT with the bean, 2 posts
     * ASR_STATUS_RESULT_TRANSLATE with the bean, and 4 posts ASR_STATUS_ERR without data. Any
     * other type is dropped without a callback. A payload Gson cannot parse also yields
     * ASR_STATUS_ERR.
     */
    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        LogUtils.i(TAG, "sendQuestion onEvent: $data")
        if (data != "[start]" && data != "[end]"){
            try {
                val bean = gson.fromJson(data, TSTBean::class.java)
                when(bean.dataType){
                    1 ->{
                        handler.post {
                            callback?.callback(AiPortFactory.ASR_STATUS_RESULT, bean)
                        }
                    }
                    2 ->{
                        handler.post {
                            callback?.callback(AiPortFactory.ASR_STATUS_RESULT_TRANSLATE, bean)
                        }
                    }
                    4 ->{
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
    }

    /**
     * An absent, empty or non-JSON body gives code 0, as does JSON without a code field, since
     * optInt defaults to 0. The callback gets -2 when code is 100012 and -1 otherwise:
     * {"code":100012} gives -2, {"code":5} gives -1.
     */
    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        val resp = response?.body?.string()
        LogUtils.i(TAG, "onFailure: ${t?.message} resp: ${resp}")
        isWorking = false
        val code = if (resp == null || TextUtils.isEmpty(resp)) {
            0
        } else {
            try {
                JSONObject(resp).optInt("code")
            } catch (e: Exception) {
                LogUtils.e(TAG, "response error: ${e.message}")
                0
            }
        }
        handler.post {
            callback?.callback(if (code == 100012) -2 else -1, null)
        }
    }

    /**
     * callback and isWorking are set before the stream opens, so listener events that arrive at
     * once already find them; isTts becomes the ttsFlag field of the body.
     */
    fun start(function: Int, sourceLanId: String, transLanId: String, text: String, isTts: Boolean = true, callback: BaseCallback<TSTBean?>) {
        LogUtils.i(TAG, "start $sourceLanId ; $transLanId ; $text")
        this.callback = callback
        isWorking = true
        eventSource = factory.newEventSource(createQuest(function, sourceLanId, transLanId, text, isTts), this)
    }

    /**
     * 创建请求
     */
    private fun createQuest(function: Int, sourceLanId: String, transLanId: String, text: String, isTts: Boolean) : Request{
        // Gson writes this map in insertion order, e.g.
        // {"fromLanguageId":"zh","toLanguageId":"en","text":"hi","ttsFlag":true}.
        val bodyMap = mapOf(
            "fromLanguageId" to sourceLanId,
            "toLanguageId" to transLanId,
            "text" to text,
            "ttsFlag" to isTts
        )
        val body = gson.toJson(bodyMap).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val sign = DeviceChannel.getHeads(function)
        val token = UserDao.getToken()
        // SSE headers plus the user token, followed by every signing header that
        // DeviceChannel.getHeads returns for this function.
        val headMain = Headers.Builder()
            .add("Accept", "text/event-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .add("token", token)
        for ((key, value) in sign) {
            headMain.add(key, value)
        }
        val headers = headMain.build()
        val url = DeviceChannel.tsStreamUrl
        LogUtils.d(TAG, "url = $url")
        // Only header names are logged, so the token and signature values stay out of the log.
        LogUtils.d(TAG, "headers = ${headers.names()}")
        LogUtils.d(TAG, "bodyMap = ${gson.toJson(bodyMap)}")
        return Request.Builder().run {
            url(url)
            headers(headers)
            post(body)
            build()
        }
    }

    /**
     * With isCancel false nothing happens. With true the stream is cancelled, and its reference is
     * cleared even if cancel throws; isWorking is left unchanged here.
     */
    fun stop(isCancel: Boolean){
        if (isCancel){
            try {
                eventSource?.cancel()
            } catch (e: Exception){
                LogUtils.e(TAG, "cancel error ${e.message}")
            } finally {
                eventSource = null
            }
        }
    }
}
