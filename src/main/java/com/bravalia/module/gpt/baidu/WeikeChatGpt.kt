/*
 * Streams a chat answer from a backend as server-sent events and passes each piece to a callback
 * on the main thread. startQuery uses a busy flag so that only one query runs at a time.
 * weikeQuery moves the work onto an IO coroutine, where sendQuestion builds a JSON POST and opens
 * an event source. The listener turns each event into a GptResult and posts partial text, an end
 * marker or an error code, then clears the busy flag once the stream ends, fails or closes.
 */
package com.bravalia.module.gpt.baidu

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.GptResult
import com.bravalia.common.network.Host
import com.bravalia.common.storage.CacheManager
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

object WeikeChatGpt {
    private const val TAG = "WeikeChatGpt"

    /**
     * Volatile because the IO coroutine and OkHttp listener threads write this flag, while
     * isWorking() reads it without a lock.
     */
    @Volatile
    private var isWorking = false
    private val gson = Gson()
    /**
     * Every callback is posted through this main-looper handler, so callers get results on the UI
     * thread whichever thread produced them.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built on first use and then shared by every query.
     */
    private val factory: EventSource.Factory by lazy {
        val okhttpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS) // 连接超时时间
            .readTimeout(30, TimeUnit.SECONDS) // 读取超时时间
            .writeTimeout(30, TimeUnit.SECONDS) // 写入超时时间
            .build()
        EventSources.createFactory(okhttpClient)
    }

    /**
     * Synchronized so two concurrent callers cannot both pass the check; a call made while busy
     * only logs a warning and never invokes its callback.
     */
    @JvmStatic
    @Synchronized
    fun startQuery(query: String, callback: BaseCallback<String>) {
        LogUtils.i(TAG, "sendQuery start: $query")
        if (isWorking) {
            LogUtils.w(TAG, "startQuery isWorking!")
            return
        }
        isWorking = true
        weikeQuery(query, callback)
    }

    @JvmStatic
    fun isWorking(): Boolean {
        return isWorking
    }

    private fun weikeQuery(query: String, callback: BaseCallback<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            // Catches only errors raised while building the request or opening the source; these
            // report -1 "query error" and clear the flag.
            try {
                isWorking = true
                sendQuestion(query, callback)
            } catch (e: Exception) {
                LogUtils.e(TAG, "getQuery error: ${e.message}")
                isWorking = false
                withContext(Dispatchers.Main) {
                    callback.callback(-1, "query error")
                }
            }
        }
    }

    private fun createQueryBody(query: String): MutableMap<String, Any> {
        val json = mutableMapOf<String, Any>()
        json["sn"] = CacheManager.getString("device_gpt_sn")
        json["prompt"] = query
        return json
    }

    private fun sendQuestion(query: String, callback: BaseCallback<String>) {
        val listener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                // The ended value picks the outcome: for example, events with ended 0, 0, 1 give
                // callbacks with codes 0, 0, 0, 1, the last with an empty string.
                val resultModel: GptResult = gson.fromJson(data, GptResult::class.java)
                LogUtils.i(TAG, "sendQuestion onEvent: $resultModel")
                if (resultModel.ended == -1) {
                    handler.post {
                        callback.callback(-1, "error")
                    }
                    // The flag is cleared at once on the listener thread while the error is still
                    // queued, so a new query can start before the caller sees it.
                    isWorking = false
                    return
                }
                handler.post {
                    callback.callback(0, resultModel.part)
                }
                if (resultModel.ended == 1) {
                    handler.post {
                        callback.callback(1, "")
                    }
                    isWorking = false
                }
            }

            // Clears the flag without any callback, even if no ended 1 event arrived.
            override fun onClosed(eventSource: EventSource) {
                LogUtils.i(TAG, "sendQuestion onClosed")
                isWorking = false
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                LogUtils.i(
                    TAG, "sendQuestion onError: ${t?.message} resp: ${response?.body?.string()}"
                )
                handler.post {
                    // When t is null this sends the text "null".
                    callback.callback(-1, t?.message.toString())
                }
                isWorking = false
            }
        }

        val bodyJson = createQueryBody(query)
        val jsonStr = gson.toJson(bodyJson)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val headers = Headers.Builder()
            .add("Accept", "text/event-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .build()
        val request = Request.Builder()
            .url(Host.backend("https://chat.service.example/v1/chat/completions"))
            .headers(headers)
            .post(body)
            .build()
        // Returns at once and delivers events later on OkHttp threads, so the flag stays set until
        // a listener method clears it.
        factory.newEventSource(request, listener)
    }
}
