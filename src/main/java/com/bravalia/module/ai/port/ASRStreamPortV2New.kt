/*
 * Streams audio to a recognition and translation service over an OkHttp WebSocket and reports
 * status and text to one callback on the main thread. start opens the socket, onOpen sends the
 * login message, a 200 login reply triggers the init message, and a 200 init reply marks the
 * stream connected, posts SUCCESS and begins a 5-second keepalive loop. Only while connected does
 * sendData forward audio frames and operationType 8 replies get parsed into numbered recognition
 * or translation results. connectState and isClose decide what start, reStart, sendData, pause and
 * resume do, and destroy resets the uuid and counters before closing.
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
 * client opens every socket, and this object is the listener for each of them; isReconnect lets
 * sendData start a new connection when the stream is not connected.
 */
class ASRStreamPortV2New(private val client: OkHttpClient,private val isReconnect: Boolean) : WebSocketListener(){

    private val TAG = "ASRStreamPortV2New"

    /**
     * Values held in connectState. reStart does nothing in ARREARS or TIMEOUT, and sendData and
     * onClosed also stop early in ARREARS.
     */
    private val STATE_CONNECTING = 0
    private val STATE_TIMEOUT = -3
    private val STATE_ARREARS = -2
    private val STATE_NOT_CONNECT = -1
    private val STATE_CONNECTED = 1

    /**
     * Every callback is posted here so listeners run on the main thread; keepalive, delayed
     * restarts and the switch-language timeout are scheduled here too, so
     * removeCallbacksAndMessages(null) cancels all of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var webSocket: WebSocket? = null

    private var connectState = STATE_NOT_CONNECT
    private var fromLanguageId = 0
    private var toLanguageId = 0
    private var projectId = -1
    /**
     * Set by onClosed and destroy and cleared by start; while it is true, sendData, reStart and
     * the keepalive loop do nothing.
     */
    private var isClose: Boolean = false
    // 记录 uuid
    private var uuid: Long = 0


    // 回调接口
    private var callback: BaseCallback<Pair<Int, String>>? = null

    /**
     * beforeIndex numbers recognition sentences and afterIndex numbers translation sentences. Each
     * advances only on a non-empty final result, and destroy resets both.
     */
    @Volatile
    private var beforeIndex = 0

    @Volatile
    private var afterIndex = 0

    fun setCallback(callback: BaseCallback<Pair<Int, String>>?) {
        this.callback = callback
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        LogUtils.i(TAG, "onOpen")

        // The socket is stored before the login is sent so that the reply handlers'
        // webSocket?.send calls reach it.
        this.webSocket = webSocket
        val params = buildLoginParams()
        webSocket.send(params)
        LogUtils.i(TAG, "send login params")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        LogUtils.i(TAG, "onMessage: $text")

        // Text that is not JSON, or that lacks an int code or operationType, makes JSONObject
        // throw out of this listener. The arrears check runs first, so an arrears code stops
        // processing whatever the operationType.
        val endResult = JSONObject(text)
        val code = endResult.getInt("code")
        if (checkArrears(code)) return

        val operationType = endResult.getInt("operationType")
        when (operationType) {
            1 -> {
                handlerLogin(code)
            }
            2 -> {
                handlerInit(code)
            }
            9 -> {
                handlerTimeout()
            }
            10 -> {
                handlerSwitchLanguage(code)
            }
        }

        // 只有连接成功才处理消息
        if (connectState != STATE_CONNECTED) return
        // Result messages are dropped unless login and init have both succeeded, so
        // {"code":200,"operationType":8,...} is ignored while the stream is still connecting.
        when (operationType) {
            8 -> {
                handlerMessage(text)
            }
        }
    }


    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.i(TAG, "onClosed")
        // A close from a socket that has since been replaced is ignored.
        if (webSocket !== this.webSocket) return
        // Arrears has already been reported, so the close keeps that state and posts no CLOSE.
        if (connectState == STATE_ARREARS) return
        connectState = STATE_NOT_CONNECT
        isClose = true
        // Queued results that have not run yet are discarded, so CLOSE is the last thing the
        // callback receives from this socket.
        handler.removeCallbacksAndMessages(null)
        handler.post {
            callback?.callback(AiPortFactory.ASR_STATUS_CLOSE, Pair(0, ""))
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        LogUtils.e(TAG, "onFailure: ${t.message} ")
        // Unlike onClosed, this leaves isClose false and overwrites any state, including ARREARS,
        // so reStart and sendData can still reconnect.
        connectState = STATE_NOT_CONNECT
        handler.removeCallbacksAndMessages(null)
        handler.post {
            callback?.callback(AiPortFactory.ASR_STATUS_ERR, Pair(0, ""))
        }
    }

    /**
     * 登录结果
     * @param code Int
     */
    private fun handlerLogin(code: Int) {
        // A reply other than 200 closes with the normal code 1000 and clears webSocket. Because of
        // the identity check in onClosed, the later close event for that socket posts nothing, so
        // the callback sees only ERR.
        if (code == 200) {
            LogUtils.i(TAG, "handlerHeader success")
            val params = buildInitParams()
            webSocket?.send(params)
            LogUtils.i(TAG, "send init params: $params")
        } else {
            LogUtils.i(TAG, "handlerHeader fail")
            connectState = STATE_NOT_CONNECT
            webSocket?.close(1000, "")
            webSocket = null
            handler.removeCallbacksAndMessages(null)
            handler.post {
                callback?.callback(AiPortFactory.ASR_STATUS_ERR, Pair(0, ""))
            }
        }
    }

    /**
     * 初始化结果
     * @param code Int
     */
    private fun handlerInit(code: Int) {
        if (code == 200) {
            // The state must be CONNECTED before sendKeepData runs, because the keepalive loop
            // returns at once in any other state.
            connectState = STATE_CONNECTED
            handler.post {
                callback?.callback(AiPortFactory.ASR_STATUS_SUCCESS, Pair(0, ""))
            }
            sendKeepData()
        } else {
            connectState = STATE_NOT_CONNECT
            webSocket?.close(1000, "")
            webSocket = null
            handler.removeCallbacksAndMessages(null)
            handler.post {
                callback?.callback(AiPortFactory.ASR_STATUS_ERR, Pair(0, ""))
            }
        }
    }

    /**
     * 信息
     * @param result String
     */
    private fun handlerMessage(result: String) {
        try {
            val endResult = JSONObject(result)
            val dataResult = endResult.getJSONObject("data")
            // When both keys are present, recognition wins. A missing data object or bad JSON is
            // logged and the message is dropped.
            if (dataResult.has("asr_results")) {
                jsonAsr(dataResult)
            } else if (dataResult.has("trans_results")) {
                jsonTrans(dataResult)
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "handlerMessage: ${e.message}")
        }
    }

    /**
     * A one-shot listener, cleared after its first invocation.
     */
    private var mSwitchLanCallback: ((Boolean) -> Unit)? = null
    private val mSwitchLanguageRunnable = Runnable {
        LogUtils.i(TAG, "switch language timeout")
        // Passing 0 instead of 200 makes the timeout report a failed switch.
        handlerSwitchLanguage(0)
    }

    private fun handlerSwitchLanguage(code: Int) {
        LogUtils.d(TAG, "mSwitchLanCallback = ${mSwitchLanCallback == null}")
        // A server reply and the timeout both end here. Removing the runnable and clearing the
        // listener makes sure only the first of them reaches the caller.
        handler.removeCallbacks(mSwitchLanguageRunnable)
        mSwitchLanCallback?.invoke(code == 200)
        mSwitchLanCallback = null
    }

    /**
     * 转录结果
     * @param response JSONObject
     */
    private fun jsonAsr(response: JSONObject) {
        // Partial results carry the current beforeIndex, so the stream updates and the final text
        // of one sentence share an index. For example, with beforeIndex 3, partials post (3,
        // text), the final posts (3, text), and the index then becomes 4.
        try {
            val asrResult = response.getJSONObject("asr_results")
            val isFinal = asrResult.getBoolean("final_result")
            val translate = asrResult.getString("text")

            if (isFinal) {
                asrResult.getInt("sentence_seq")
                if (!TextUtils.isEmpty(translate)) {
                    // The index is copied because the posted lambda runs later, after
                    // beforeIndex++ has already run.
                    val tempIndex = beforeIndex
                    LogUtils.d(TAG, "asr final index = $beforeIndex")
                    handler.post {
                        callback?.callback(AiPortFactory.ASR_STATUS_RESULT, Pair(tempIndex, translate))
                    }
                    beforeIndex++
                }
            } else {
                LogUtils.d(TAG, "asr index = $beforeIndex")
                val tempIndex = beforeIndex
                handler.post {
                    callback?.callback(AiPortFactory.ASR_STATUS_STEAM, Pair(tempIndex, translate))
                }
            }

        } catch (e: Exception) {
            LogUtils.i(TAG, "asrResult: ${e.message}")
        }
    }

    private fun checkArrears(code: Int): Boolean {
        // This code marks arrears. It clears pending work and returns true so that onMessage
        // stops, but the socket stays open.
        if (code == 100012) {
            LogUtils.i(TAG, "checkArrears 能量不够")
            connectState = STATE_ARREARS
            handler.removeCallbacksAndMessages(null)
            handler.post {
                callback?.callback(AiPortFactory.ASR_STATUS_ARREARS, Pair(0, ""))
            }
            return true
        }
        return false
    }

    /**
     * 翻译结果
     * @param response JSONObject
     */
    private fun jsonTrans(response: JSONObject) {
        // This mirrors jsonAsr but uses afterIndex, so translation numbering runs independently of
        // recognition numbering.
        try {
            val transResults = response.getJSONObject("trans_results")
            val isFinal = transResults.getBoolean("final_result")
            val translate = transResults.getString("text")
            transResults.getInt("sentence_seq")

            if (isFinal) {
                if (!TextUtils.isEmpty(translate)) {
                    LogUtils.d(TAG, "trans final index = $afterIndex")
                    val tempIndex = afterIndex
                    handler.post {
                        callback?.callback(AiPortFactory.ASR_STATUS_RESULT_TRANSLATE, Pair(tempIndex, translate))
                    }
                    afterIndex++
                }
            } else {
                LogUtils.d(TAG, "trans index = $afterIndex")
                val tempIndex = afterIndex
                handler.post {
                    callback?.callback(AiPortFactory.ASR_STATUS_STEAM_TRANSLATE, Pair(tempIndex, translate))
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "transResult: ${e.message}")
        }
    }

    private fun handlerTimeout() {
        // TIMEOUT keeps isValid true and makes reStart a no-op; queued messages are not cleared
        // here.
        connectState = STATE_TIMEOUT
        handler.post {
            callback?.callback(AiPortFactory.ASR_STATUS_ERR, Pair(0, ""))
        }
    }

    // ---------------------------------------------------------------- 外部方法

    fun start(
        fromLanguageId: Int,
        toLanguageId: Int,
        projectId: Int,
        refreshUUid : Boolean = false
    ) {
        // Repeated calls while a connection is pending or open are ignored, so sendData and
        // reStart cannot open a second socket.
        if (connectState == STATE_CONNECTING || connectState == STATE_CONNECTED) {
            return
        }
        LogUtils.i(TAG, "start connect from: $fromLanguageId, to: $toLanguageId, projectId: $projectId, connectState: $connectState refreshUUid:${refreshUUid}")
        this.fromLanguageId = fromLanguageId
        this.toLanguageId = toLanguageId
        this.projectId = projectId
        connectState = STATE_CONNECTING
        isClose = false
        // The uuid is kept across starts unless a refresh is asked for. Reconnects from sendData
        // reuse it, reStart always makes a new one, and after destroy it stays 0 until refreshed.
        if (refreshUUid){
            uuid = System.currentTimeMillis()
        }
        val url = DeviceChannel.getAsrURL(uuid.toString(), "V3")
        LogUtils.i(TAG, "start connect uuid: $uuid")
        val request = Request.Builder().url(url).build()
        // newWebSocket returns at once; the outcome arrives later in onOpen or onFailure.
        webSocket = client.newWebSocket(request, this)
    }

    /**
     * 不关闭当前连接，延迟后重连
     */
    fun reStart() {
        LogUtils.d(TAG, "reStart connectState = $connectState ; isClose = $isClose")
        if (connectState == STATE_ARREARS || connectState == STATE_TIMEOUT) return
        if (isClose) return
        // After 500 ms it starts again with a fresh uuid. If another connection has begun by then,
        // the guard in start ignores the call.
        handler.postDelayed({
            start(fromLanguageId, toLanguageId, projectId, true)
        }, 500)
    }

    /**
     * 发送数据
     * @param data ByteArray
     */
    fun sendData(data: ByteArray) {
        if (isClose) return
        if (connectState == STATE_ARREARS) return

        // When the stream is not connected, the frame is dropped. With isReconnect set, a new
        // connection is started with the same uuid, unless one is already connecting.
        if (connectState != STATE_CONNECTED) {
            if (!isReconnect) return
            if (connectState == STATE_CONNECTING) return
            LogUtils.i(TAG, "sendData Auto reconnect")
            start(fromLanguageId, toLanguageId, projectId)
            return
        }

        webSocket?.send(data.toByteString())
    }

    /**
     * 设置语言
     * @param fromLanguageId Int
     * @param toLanguageId Int
     */
    fun setLanguage(fromLanguageId: Int, toLanguageId: Int, projectId: Int) {
        // The values are only stored here; they take effect in the next login and init messages.
        this.fromLanguageId = fromLanguageId
        this.toLanguageId = toLanguageId
        this.projectId = projectId
    }

    private fun sendKeepData() {
        if (isClose) return
        if (connectState != STATE_CONNECTED) return
        webSocket?.send(buildKeepParams())
        // The loop repeats every 5000 ms until the state leaves CONNECTED, isClose is set, or the
        // handler is cleared.
        handler.postDelayed({
            sendKeepData()
        }, 5000)
    }

    fun getState(): Int {
        return connectState
    }

    fun isValid(): Boolean {
        // A timed-out stream still counts as valid.
        return connectState == STATE_CONNECTED || connectState == STATE_TIMEOUT
    }

    /**
     * resume
     */
    fun resume() {
        // Nothing is sent unless the stream is connected.
        if (connectState != STATE_CONNECTED) return
        LogUtils.i(TAG, "resume")
        webSocket?.send(buildResumeParams())
    }

    /**
     * pause
     */
    fun pause() {
        // Nothing is sent unless the stream is connected.
        if (connectState != STATE_CONNECTED) return
        LogUtils.i(TAG, "pause")
        webSocket?.send(buildPauseParams())
    }

    /**
     * stop
     */
    fun stop() {
        try {
            // Sends a normal close frame and swallows any exception. If the socket is still
            // current, onClosed later updates the state and posts CLOSE.
            webSocket?.close(1000, "")
        } catch (ex: Exception) {

        }

    }

    /**
     * destroy
     */
    fun destroy() {
        LogUtils.i(TAG, "destroy")
        // 需要清除缓存的 uuid
        uuid = 0
        // 发送结束 sendEndSocket
        sendEndSocket()
        // The callback is nulled and the handler is cleared, so no further status reaches the old
        // listener, including the CLOSE posted by a later onClosed. The end message is sent before
        // stop so it is queued ahead of the close frame.
        callback = null
        mSwitchLanCallback = null
        afterIndex = 0
        beforeIndex = 0
        isClose = true
        handler.removeCallbacksAndMessages(null)
        stop()
    }

    /**
     * 发送结束
     */
    private fun sendEndSocket() {
        val params = JSONObject()
        // Outgoing operationType values are strings, while incoming replies are read with getInt.
        params.put("operationType", "5")
        val  string=  params.toString()
        webSocket?.send(string)
    }

    /**
     * 初始化参数
     * @return String
     */
    private fun buildInitParams(): String {
        val params = JSONObject()
        params.put("operationType", "2")
        params.put("fromLanguageId", fromLanguageId)
        params.put("toLanguageId", toLanguageId)
        return params.toString()
    }

    private fun buildResumeParams(): String {
        val params = JSONObject()
        params.put("operationType", "3")
        return params.toString()
    }

    private fun buildPauseParams(): String {
        val params = JSONObject()
        params.put("operationType", "4")
        return params.toString()
    }

    private fun buildKeepParams(): String {
        val params = JSONObject()
        params.put("operationType", "6")
        return params.toString()
    }

    private fun buildSwitchLanguageParams(from: Int, to: Int): String {
        return JSONObject().apply {
            this.put("operationType", "10")
            this.put("fromLanguageId", from)
            this.put("toLanguageId", to)
        }.toString()
    }

    private fun buildLoginParams(): String {
        val params = JSONObject()
        val paramsHeader = JSONObject()
        params.put("operationType", "1")
        params.put("headers", paramsHeader)
        paramsHeader.put("uToken", UserDao.getToken())
        paramsHeader.put("channelId", DeviceChannel.getChannelId())
        paramsHeader.put("productId", DeviceChannel.getProductId())
        paramsHeader.put("modelType", "2")
        paramsHeader.put("clientType", "2")
        // The login header carries projectId as ruleContentType and reads snCode from a cache key
        // built from the last device MAC.
        paramsHeader.put("ruleContentType", projectId)
        paramsHeader.put("snCode", CacheManager.getString("device_sn"+DeviceDao.getLastDeviceMac()))
        return params.toString()
    }


}
