/*
 * Streams text-to-speech over server-sent events and plays the returned audio live. `start` posts
 * the text with a login token and channel headers, then the listener methods handle the stream: a
 * "[start]" event builds a fresh streaming `AudioTrack`, and JSON events with dataType 3 have
 * their audio bytes written into it. Status codes go to the registered callback on the main
 * thread. `setCallback` should come before `start`, since every status is read from the callback
 * field at delivery time. `stop` cancels the stream and releases the track, and `onFailure` also
 * calls it.
 */
package com.bravalia.module.ai.port

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

import org.json.JSONObject

class TTSStreamPort(private val factory: EventSource.Factory) : EventSourceListener() {
   private val TAG = "TTSStreamPort"
    /**
     * Listener methods run on the thread that delivers the stream, so every status callback is
     * posted through this main-looper handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    private val streamType = AudioManager.STREAM_MUSIC
    private val sampleRateInHz = 16000
    private val channelConfig = AudioFormat.CHANNEL_OUT_MONO //单声道
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT //PCM的16位采样精度
    /**
     * This is the smallest buffer the platform accepts for 16 kHz mono 16-bit output, and it is
     * used as the size of each new track.
     */
    private val bufferSizeInBytes =
        AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)//缓冲区的最小
    private var mAudioTrack: AudioTrack? = null
    private var callback: BaseCallback<TSTBean?>?= null
    private var eventSource: EventSource? = null
    /**
     * The flag is kept apart from the track so that a track created later by "[start]" gets the
     * same volume.
     */
    private var isMute = false //是否静音
    /**
     * `start` sets this, and a clean close or `stop` clears it, so a failure also clears it
     * because `onFailure` calls `stop`.
     */
    private var isWorking = false //是否工作中，和TTS服务未结束

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
        handler.post {
            callback?.callback(AiPortFactory.TTS_STATUS_START, null)
        }
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        // Stopping the track lets the audio already written play out; the track is released by
        // stop() or when the next stream starts.
        isWorking = false
        try {
            mAudioTrack?.stop()
        } catch (e: Exception) {
            LogUtils.e(TAG, "stop error ${e.message}")
        }
        handler.post {
            callback?.callback(AiPortFactory.TTS_STATUS_CLOSE, null)
        }
    }

    /**
     * Each event falls into exactly one case: "[start]", "[end]" (ignored), or a JSON payload.
     */
    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        LogUtils.i(TAG, "sendQuestion onEvent: $data")
        if (data == "[start]") {
            // Any earlier track is released first, so a repeated "[start]" never leaves two tracks
            // open.
            mAudioTrack?.release()
            mAudioTrack = AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, AudioTrack.MODE_STREAM)
            mAudioTrack?.setVolume(if (isMute) 0f else 1f)
            mAudioTrack?.play()
        } else if (data == "[end]") {
        } else {
            try {
                // A payload that fails to parse only reports TTS_STATUS_ERR, and the stream goes
                // on to later events.
                val bean = gson.fromJson(data, TSTBean::class.java)
                LogUtils.i(TAG, "onEvent send bean $bean")
                // dataType 3 带有合成的音频数据
                if (bean.dataType == 3) {
                    val audio: ByteArray? = bean.tts_results?.audio
                    if (audio != null) {
                        // Empty audio arrays are dropped without touching the track.
                        if (audio.isEmpty()){
                            return
                        }
                        // A blocking write in stream mode waits until the bytes are queued, which
                        // paces the event thread to playback.
                        mAudioTrack?.write(audio, 0, audio.size) //往track中写数据
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "gson error = " + e.message)
                handler.post {
                    callback?.callback(AiPortFactory.TTS_STATUS_ERR, null)
                }
            }
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        // The body is read before `stop`, and it can be read only once.
        val resp = response?.body?.string()
        LogUtils.i(TAG, "onFailure: ${t?.message} resp: $resp")
        stop()
        // The code stays 0 if the body is absent, empty or not JSON, or has no "code". For
        // example, {"code":100012} leads to a callback with -2, while any other case sends
        // TTS_STATUS_ERR.
        var errorCode: Int = 0
        if (resp != null && !TextUtils.isEmpty(resp)) {
            try {
                val errObj = JSONObject(resp)
                errorCode = errObj.optInt("code")
            } catch (e: Exception) {
                LogUtils.e(TAG, "response error: ${e.message}")
            }
        }
        handler.post {
            if (errorCode == 100012) {
                callback?.callback(-2, null)
            } else {
                callback?.callback(AiPortFactory.TTS_STATUS_ERR, null)
            }
        }
    }

    fun start(function: Int, languageId: String, text: String) {
        LogUtils.i(TAG, "start text $text")
        isWorking = true
        val quest: Request = createQuest(function, languageId, text)
        // Results arrive only through the listener methods above, with this object as the
        // listener.
        eventSource = factory.newEventSource(quest, this)
    }

    fun setCallback(callback: BaseCallback<TSTBean?>? = null) {
        this.callback = callback
    }

    private fun createQuest(function: Int, languageId: String, str: String): Request {
        // A call such as ("hi", "en") produces the body
        // {"text":"hi","audioType":1,"languageId":"en"}.
        val textMap = mapOf("text" to str, "audioType" to 1, "languageId" to languageId)
        val json = gson.toJson(textMap)
        val body: RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        //用户登录后的token
        val mapHead = DeviceChannel.getHeads(function)
        val token: String = UserDao.getToken()
        val headers: Headers = Headers.Builder()
            .add("Accept", "text/event-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .add("token", token)
            .apply {
                // OkHttp's `add` keeps duplicates, so a channel header with the same name adds a
                // second value rather than replacing the fixed one.
                for (entry in mapHead) {
                    add(entry.key, entry.value)
                }
            }.build()
        var url: String = DeviceChannel.getTTSStreamUrl()
        LogUtils.d(TAG, "url = $url")
        // Only header names are logged, so the token value stays out of the log.
        LogUtils.d(TAG, "headers = ${headers.names()}")
        return Request.Builder().url(url).headers(headers).post(body).build()
    }

    fun stop() {
        isWorking = false
        try {
            eventSource?.cancel()
            mAudioTrack?.release()
        } catch (e: Exception) {
            LogUtils.e(TAG, "cancel error ${e.message}")
        }
    }

    fun setMute(isMute : Boolean) {
        this.isMute = isMute
        // The new volume applies to the current track at once and is also stored for the next one.
        mAudioTrack?.setVolume(if (isMute) 0f else 1f)
    }

    fun isMute() : Boolean {
        return isMute
    }

    fun isPlaying() : Boolean {
        // This returns false when no track has been created yet.
        return mAudioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING
    }

    fun isWorking() : Boolean {
        return isWorking
    }
}
