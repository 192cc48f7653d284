/*
 * Streams microphone audio to a speech-recognition and translation server over an OkHttp
 * WebSocket, and reports status and text back through a BaseCallback of (index, text) pairs. A
 * session must go in order: onOpen sends login (type 1), a 200 login reply sends init (type 2),
 * and only a 200 init reply sets STATE_CONNECTED so that sendData forwards raw bytes as binary
 * frames. Type 8 messages carry partial or final recognition and translation results. Pause,
 * resume, keep-alive, language-switch and end requests are JSON objects with a string
 * operationType. The volatile connectState is read and written both by OkHttp's listener thread
 * and by callers, and every user callback except the switch-language one is posted to the main
 * looper.
 */
package com.bravalia.module.ai.port

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.module.ai.DeviceChannel
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.json.JSONObject

/**
 * The instance is passed as the listener to every newWebSocket call, so each start reuses the same
 * state. isReconnect decides whether sendData restarts a connection that is down.
 */
class ASRStreamPortV1New(
    private val client: OkHttpClient,
    private val isReconnect: Boolean
) : WebSocketListener() {
    private val TAG = "ASRStreamPortV1New"

    /**
     * The pair's first value is a sentence index for final results, -1 for partial results, and 0
     * for status events.
     */
    private var callback: BaseCallback<Pair<Int, String>>? = null

    private var webSocket: WebSocket? = null
    private var fromLanguageId = 0
    private var toLanguageId = 0
    private var projectId = -1

    /**
     * OkHttp delivers events on its own thread, so results and status codes are posted here to
     * reach the callback on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Goes into the connection URL as its id. It is kept across reconnects unless start is called
     * with refreshUUid, and destroy resets it.
     */
    private var uuid = 0L

    /**
     * Only checkArrears sets STATE_ARREARS. While it holds, sendData neither sends nor reconnects
     * and onClosed stays silent, but onFailure still overwrites it with STATE_NOT_CONNECT.
     */
    private val STATE_ARREARS = -2
    private val STATE_NOT_CONNECT = -1
    private val STATE_CONNECTING = 0
    private val STATE_CONNECTED = 1
    @Volatile
    private var connectState = STATE_NOT_CONNECT
    /**
     * Both counters are pre-incremented, so the first final sentence of each kind gets index 0.
     */
    @Volatile
    private var beforeIndex = -1
    @Volatile
    private var afterIndex = -1
    /**
     * Set by destroy and cleared by start. While true, sendData drops audio and switchLanguage
     * reports success at once.
     */
    private var isClose = false

    override fun onOpen(webSocket: WebSocket, response: Response) {
        LogUtils.i(TAG, "onOpen")
        this.webSocket = webSocket
        val loginParams = buildLoginParams()
        webSocket.send(loginParams)
        LogUtils.i(TAG, "send login params: $loginParams")
    }

    // Server operation types: 1 login, 2 init, 10 switch language, 8 recognition/translation data
    override fun onMessage(webSocket: WebSocket, text: String) {
        LogUtils.i(TAG, "onMessage: $text")
        // Nothing here catches parse errors, so a message without "code" or "operationType" throws
        // out of onMessage.
        val response = JSONObject(text)
        val code = response.getInt("code")
        // Runs before the dispatch, so a 100012 code stops processing whatever the operation type.
        if (checkArrears(code)) return
        when (response.getInt("operationType")) {
            1 -> {
                handlerLogin(code)
            }

            2 -> {
                handlerInit(code)
            }

            10 -> {
                handlerSwitchLanguage(code)
            }

            8 -> {
                // Results that arrive before init succeeds are dropped.
                if (connectState != STATE_CONNECTED) return
                handlerMessage(text)
            }
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.i(TAG, "onClosed")
        // After arrears no close status is reported, so the receiver sees only the -2 status.
        if (connectState == STATE_ARREARS) return
        connectState = STATE_NOT_CONNECT
        handler.post {
            callback?.callback(AiPortFactory.ASR_STATUS_CLOSE, Pair(0, ""))
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        LogUtils.e(TAG, "onFailure: " + t.message + " ")
        connectState = STATE_NOT_CONNECT
        handler.post {
            callback?.callback(AiPortFactory.ASR_STATUS_ERR, Pair(0, ""))
        }
    }

    /**
     * On success the state stays STATE_CONNECTING until the init reply comes back.
     */
    private fun handlerLogin(code: Int) {
        if (code == 200) {
            LogUtils.i(TAG, "handlerHeader success")
            val initParams = buildInitParams()
            webSocket?.send(initParams)
            LogUtils.i(TAG, "send init params: $initParams")
        } else {
            LogUtils.i(TAG, "handlerHeader fail")
            connectState = STATE_NOT_CONNECT
            handler.post {
                callback?.callback(AiPortFactory.ASR_STATUS_ERR, Pair(0, ""))
            }
        }
    }

    private fun handlerInit(code: Int) {
        if (code == 200) {
            connectState = STATE_CONNECTED
            handler.post {
                callback?.callback(AiPortFactory.ASR_STATUS_SUCCESS, Pair(0, ""))
            }
        } else {
            connectState = STATE_NOT_CONNECT
            handler.post {
                callback?.callback(AiPortFactory.ASR_STATUS_ERR, Pair(0, ""))
            }
        }
    }

    /**
     * If a message has both keys, only asr_results is handled.
     */
    private fun handlerMessage(text: String) {
        try {
            val result = JSONObject(text).getJSONObject("data")
            if (result.has("asr_results")) {
                jsonAsr(result)
            } else if (result.has("trans_results")) {
                jsonTrans(result)
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "handlerMessage: " + e.message)
        }
    }

    private var mSwitchLanCallback: ((Boolean) -> Unit)? = null

    /**
     * Reached from the server's type 10 reply on the socket thread, or from the 15-second timeout
     * on the main thread. Removing the runnable stops a late timeout after a reply, and nulling
     * the callback makes any second call a no-op. The timeout passes 0, so its callback receives
     * false.
     */
    private fun handlerSwitchLanguage(code: Int) {
        LogUtils.d(TAG, "mSwitchLanCallback = ${mSwitchLanCallback == null}")
        handler.removeCallbacks(mSwitchLanguageRunnable)
        mSwitchLanCallback?.invoke(code == 200)
        mSwitchLanCallback = null
    }

    private fun jsonAsr(result: JSONObject) {
        try {
            val asrResult = result.getJSONObject("asr_results")
            val asrFinal = asrResult.getBoolean("final_result")
            val asrText = asrResult.getString("text")
            // A final result without sentence_seq makes getInt throw, and the catch drops the
            // result.
            if (asrFinal) {
                asrResult.getInt("sentence_seq")
                if (!TextUtils.isEmpty(asrText)) {
                    // The index is captured before posting, so later increments cannot change it.
                    // For example, the first non-empty final moves beforeIndex from -1 to 0 and
                    // posts Pair(0, text), while empty finals consume no index.
                    val index = ++beforeIndex
                    handler.post {
                        callback?.callback(AiPortFactory.ASR_STATUS_RESULT, Pair(index, asrText))
                    }
                }
            } else {
                // Partial text is posted with index -1 even when it is empty.
                handler.post {
                    callback?.callback(AiPortFactory.ASR_STATUS_STEAM, Pair(-1, asrText))
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "asrResult: " + e.message)
        }
    }

    // 100012: account has run out of energy (arrears)
    private fun checkArrears(code: Int): Boolean {
        if (code == 100012) {
            LogUtils.i(TAG, "checkArrears 能量不够")
            connectState = STATE_ARREARS
            handler.post {
                // -2 is passed as a literal status and has the same value as STATE_ARREARS.
                callback?.callback(-2, Pair(0, ""))
            }
            return true
        }
        return false
    }

    private fun jsonTrans(result: JSONObject) {
        try {
            val transResult = result.getJSONObject("trans_results")
            val transFinal = transResult.getBoolean("final_result")
            val transText = transResult.getString("text")
            // Unlike jsonAsr, translation messages need sentence_seq on partial results too, or
            // the message is skipped.
            transResult.getInt("sentence_seq")
            if (transFinal) {
                if (!TextUtils.isEmpty(transText)) {
                    val index = ++afterIndex
                    handler.post {
                        callback?.callback(AiPortFactory.ASR_STATUS_RESULT_TRANSLATE, Pair(index, transText))
                    }
                }
            } else {
                handler.post {
                    callback?.callback(AiPortFactory.ASR_STATUS_STEAM_TRANSLATE, Pair(-1, transText))
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "transResult: " + e.message)
        }
    }

    fun setCallback(callback: BaseCallback<Pair<Int, String>>?) {
        this.callback = callback
    }

    /**
     * Ignored while connecting or connected. Without refreshUUid the current uuid is reused.
     */
    fun start(from: Int, to: Int, projectId: Int, refreshUUid: Boolean = false) {
        if (connectState == STATE_CONNECTING || connectState == STATE_CONNECTED) return
        LogUtils.i(TAG, "start connect from: $from, to: $to, projectId: $projectId, connectState: $connectState refreshUUid:$refreshUUid")
        fromLanguageId = from
        toLanguageId = to
        this.projectId = projectId
        connectState = STATE_CONNECTING
        isClose = false
        if (refreshUUid) {
            uuid = System.currentTimeMillis()
        }
        val url: String = DeviceChannel.getAsrURL(uuid.toString(), "V3")
        LogUtils.i(TAG, "start connect uuid: $uuid")
        val request: Request = Request.Builder().url(url).build()
        // The connection is asynchronous, and the outcome arrives later in onOpen or onFailure.
        client.newWebSocket(request, this)
    }

    /**
     * Checks go in order: closed, arrears, then not connected. With isReconnect set, a chunk sent
     * while disconnected starts a new connection using the stored languages and project, and that
     * chunk itself is dropped. Later chunks are also dropped until init succeeds.
     */
    fun sendData(data: ByteArray) {
        if (isClose) return
        if (connectState == STATE_ARREARS) {
            return
        }
        if (connectState != STATE_CONNECTED) {
            if (!isReconnect) {
                return
            } else {
                if (connectState == STATE_CONNECTING) {
                    return
                }
                LogUtils.i(TAG, "sendData  Auto reconnect")
                start(fromLanguageId, toLanguageId, projectId)
                return
            }
        }
        webSocket?.send(data.toByteString())
    }

    /**
     * Only changes the ids used by the next init; nothing is sent to the server.
     */
    fun setLanguage(from: Int, to: Int) {
        fromLanguageId = from
        toLanguageId = to
    }

    /**
     * When closed or not connected, nothing is sent and the callback receives true immediately.
     * The stored language ids are not changed here.
     */
    fun switchLanguage(from: Int, to: Int, callback: (switch: Boolean) -> Unit) {
        mSwitchLanCallback = callback
        if (isClose) {
            LogUtils.d(TAG, "switchLanguage isClose is true")
            callback.invoke(true)
            return
        }
        if (connectState != STATE_CONNECTED) {
            LogUtils.d(TAG, "connectState = $connectState")
            callback.invoke(true)
            return
        }
        val switchLanguageParams = buildSwitchLanguageParams(from, to)
        LogUtils.d(TAG, "switchLanguage = $switchLanguageParams")
        webSocket?.send(switchLanguageParams)
        // If no type 10 reply arrives within 15 s, mSwitchLanguageRunnable reports false.
        handler.postDelayed(mSwitchLanguageRunnable, 15000L)
    }

    private val mSwitchLanguageRunnable: Runnable = Runnable {
        LogUtils.i(TAG, "switch language timeout")
        handlerSwitchLanguage(0)
    }

    private val mKeepDataRunnable: Runnable = Runnable { sendKeepData() }

    /**
     * Each run posts itself again, forming a repeating loop.
     */
    private fun sendKeepData() {
        webSocket?.send(buildKeepParams())
        // While paused, a keep-alive is sent every 5 s until resume or destroy removes it.
        handler.postDelayed(mKeepDataRunnable, 5000L)
    }

    fun getState(): Int = connectState

    fun resume() {
        if (connectState != STATE_CONNECTED) return
        LogUtils.i(TAG, "resume")
        webSocket?.send(buildResumeParams())
        // Only the keep-alive is removed; queued result callbacks and the switch-language timeout stay.
        handler.removeCallbacks(mKeepDataRunnable)
    }

    /**
     * After the pause message, one keep-alive goes out immediately, then one every 5 s.
     */
    fun pause() {
        if (connectState != STATE_CONNECTED) return
        LogUtils.i(TAG, "pause")
        webSocket?.send(buildPauseParams())
        sendKeepData()
    }

    /**
     * 1000 is the normal-closure code, and exceptions from close are ignored. onClosed later posts
     * the close status if a callback is still set.
     */
    fun stop() {
        try {
            webSocket?.close(1000, "")
        } catch (e: Exception) {
        }
    }

    /**
     * The end message (type 5) goes out before close while the socket is still open. Because the
     * callback is cleared and every pending post is removed first, no result or close status
     * reaches the old receiver.
     */
    fun destroy() {
        LogUtils.i(TAG, "destroy")
        uuid = 0L
        sendEndSocket()
        callback = null
        mSwitchLanCallback = null
        afterIndex = -1
        beforeIndex = -1
        isClose = true
        handler.removeCallbacksAndMessages(null)
        stop()
    }

    private fun sendEndSocket(){
        val json = JSONObject()
        json.put("operationType", "5")
        webSocket?.send(json.toString())
    }

    private fun buildInitParams(): String {
        val json = JSONObject()
        json.put("operationType", "2")
        json.put("fromLanguageId", fromLanguageId)
        json.put("toLanguageId", toLanguageId)
        return json.toString()
    }

    private fun buildResumeParams(): String {
        val json = JSONObject()
        json.put("operationType", "3")
        return json.toString()
    }

    private fun buildPauseParams(): String {
        val json = JSONObject()
        json.put("operationType", "4")
        return json.toString()
    }

    private fun buildKeepParams(): String {
        val json = JSONObject()
        json.put("operationType", "6")
        return json.toString()
    }

    private fun buildSwitchLanguageParams(fromId: Int, toId: Int): String {
        val json = JSONObject()
        json.put("operationType", "10")
        json.put("fromLanguageId", fromId)
        json.put("toLanguageId", toId)
        return json.toString()
    }

    /**
     * ruleContentType carries the projectId saved by start. snCode is read from the cache under
     * "device_sn" plus the last device MAC.
     */
    private fun buildLoginParams(): String {
        val json = JSONObject()
        val headers = JSONObject()
        json.put("operationType", "1")
        json.put("headers", headers)
        headers.put("uToken", UserDao.getToken())
        headers.put("channelId", DeviceChannel.getChannelId())
        headers.put("productId", DeviceChannel.getProductId())
        headers.put("modelType", "2")
        headers.put("clientType", "2")
        headers.put("ruleContentType", projectId)
        headers.put("snCode", CacheManager.getString("device_sn" + DeviceDao.getLastDeviceMac()))
        return json.toString()
    }

}
