/*
 * Streams a question and its answer over server-sent events and relays the progress to one
 * BaseCallback on the main thread. start builds a JSON POST with the role, uid and content fields,
 * adds SSE headers, the token and DeviceChannel headers, and opens an EventSource with this object
 * as its listener. The callback gets 0 on open, 1 with each content chunk, 2 on close, and 3 with
 * the error message on failure. start sets isWorking; onClosed and onFailure clear it. destroy
 * drops the callback and cancels the latest stream.
 */
package com.bravalia.module.ai.port

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.module.ai.DeviceChannel
import com.bravalia.module.ai.bean.T2TBean
import java.util.UUID
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

class T2TPort constructor(private val factory: EventSource.Factory)
    : EventSourceListener() {

    private val TAG = "T2TPort"

    /**
     * Only one callback is kept: setCallback replaces any earlier one, and once destroy nulls it,
     * posts still queued do nothing.
     */
    private var callback: BaseCallback<String>? = null
    /**
     * Listener methods run on OkHttp threads, so every callback is posted through this main-looper
     * handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Sent as "uid" in every request body and kept across start calls until resetToken replaces
     * it.
     */
    private var id: String = UUID.randomUUID().toString()

    private val gson = Gson()
    private var eventSource: EventSource? = null

    private var isWorking: Boolean = false
    fun isWorking() = isWorking

    fun setCallback(callback: BaseCallback<String>) {
        this.callback = callback
    }

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
        handler.post {
            callback?.callback(0, "")
        }
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        handler.post {
            callback?.callback(2, "")
        }
        // The flag is cleared on the listener thread straight away, while the code 2 callback runs
        // later on the main thread.
        isWorking = false

    }

    override fun onEvent(
        event: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {

        LogUtils.i(TAG, "sendQuestion onEvent: $data")

        val t2TBean = gson.fromJson(data, T2TBean::class.java)
        // Events marked "start" or "stop", and events with no message, are dropped. Only the first
        // message's non-null content is forwarded as code 1.
        if (t2TBean.finish_reason == "start") {
            return
        }

        if (t2TBean.finish_reason == "stop") {
            return
        }

        if (t2TBean.message.isEmpty()) {
            return
        }

        val t2TMsg = t2TBean.message[0] ?: return
        val content = t2TMsg.content ?: return
        handler.post {
            callback?.callback(1, content)
        }

    }

    override fun onFailure(
        eventSource: EventSource,
        t: Throwable?,
        response: Response?
    ) {
        LogUtils.i(
            TAG,
            "onFailure: ${t?.message} resp: ${response?.body?.string()}"
        )
        // When the Throwable is null, the callback gets code 3 with "".
        handler.post {
            callback?.callback(
                3,
                t?.message ?: ""
            )
        }

        isWorking = false

    }

    /**
     * 开始提问
     */
    fun start(content: String, projectionId: Int) {
        LogUtils.i(TAG, "start: $content")
        // The flag is set before the source is created, so isWorking() reads true right after
        // start, even before onOpen.
        isWorking = true
        eventSource = factory.newEventSource(
            createQuest(content, projectionId),
            this
        )
    }

    private fun createQuest(content: String, projectionId: Int): Request {
        val bodyMap = mapOf(
            "role" to "user",
            "uid" to id,
            "content" to content,
        )
        // The body looks like {"role":"user","uid":"<id>","content":"hi"}.
        val jsonString = gson.toJson(bodyMap)
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val heads = DeviceChannel.getHeads(projectionId)
        val token = UserDao.getToken()
        val headers = Headers
            .Builder()
            .add("Accept", "text/event-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .add("token", token).apply {
                // Headers.Builder.add appends, so a name that getHeads also returns, such as
                // "token", ends up as two header entries instead of one replacing the other.
                heads.forEach {
                    add(
                        it.key,
                        it.value
                    )
                }
            }
            .build()
        val url = DeviceChannel.getTTTUrl()
        return Request
            .Builder()
            .url(url)
            .headers(headers)
            .post(requestBody)
            .build()

    }

    /**
     * Only later start calls get the new uid; a stream that is already open keeps its request.
     */
    fun resetToken() {
        id = UUID.randomUUID().toString()
    }


    fun destroy() {
        callback = null
        try {
            // Any exception from cancel is ignored, so destroy always returns normally.
            eventSource?.cancel()
        } catch (e: Exception) {
        }
    }
}
