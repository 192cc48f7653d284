/*
 * Turns text into speech and plays it, or plays an existing audio file or byte array, through one
 * ExoPlayer. The text path first looks for a cached WAV named from the language and the text's
 * hash. On a miss, requestFile fetches Base64 audio over Retrofit, writes it to that cache path
 * and plays it. Outcomes go to the callback set by setCallback: 0 when a text request begins, 1
 * when playback ends or stop is called, and -1 with an optional message on a failure. Each start
 * raises isWorking, each of those outcomes lowers it, and stop also disposes a pending request.
 */
package com.bravalia.module.ai.port

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.BaseObserver
import com.bravalia.common.network.NetworkScheduler
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.Base64
import com.bravalia.commponent.module.ai.DeviceChannel

import io.reactivex.disposables.Disposable

import java.io.File

import okhttp3.OkHttpClient

class TTSPort {
    private val TAG = "TTSPort"
    private val handler = Handler(Looper.getMainLooper())

    private var callback: BaseCallback<String>? = null
    /**
     * Subscription of the in-flight TTS request, kept so stop can dispose it.
     */
    private var mRequestCall: Disposable? = null
    private val client = OkHttpClient()

    /**
     * Mirrors the player volume chosen through setMute.
     */
    private var isMute = false

    /**
     * A single player serves every playback. Its listener turns an error into -1 and the ENDED
     * state into 1, and clears isWorking in both cases.
     */
    private val player = ExoPlayer.Builder(BaseApplication.getContext()).build().apply {
        addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                LogUtils.i(TAG, "onPlayerError: ${ThrowableUtils.getFullStackTrace(error)}")
                isWorking = false
                callback?.callback(-1, "")
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    LogUtils.i(TAG, "play completion")
                    isWorking = false
                    callback?.callback(1, "")
                }
            }
        })
    }

    /**
     * 是否正在工作
     */
    var isWorking = false
        private set

    /**
     * 开始播放
     */
    fun start(text: String, languageId: String, function: Int) {
        // The 0 is reported before the text is checked, so an empty text yields 0 followed by -1.
        isWorking = true
        callback?.callback(0, "")
        if (TextUtils.isEmpty(text)){
            LogUtils.i(TAG, "text isEmpty")
            isWorking = false
            callback?.callback(-1, "text isEmpty")
            return
        }
        LogUtils.i(TAG, "start languageId $languageId text $text")
        // Cache key: for language en and text "hi", whose hashCode is 104*31+105 = 3329, the file
        // is tts/tts_en_3329.wav under the AI directory.
        val fileName = AppPath.getAiFileDir() + "tts/tts_${languageId}_${text.hashCode()}.wav"
        if (FileUtils.isFileExists(fileName)) {
            startPlay(fileName)
        } else {
            //请求接口
            requestFile(text, fileName, languageId, function)
        }
    }

    /**
     * Plays a local file directly; it skips the cache and sends no 0 start signal.
     */
    fun start(path: String){
        isWorking = true
        startPlay(path)
    }

    /**
     * Plays raw audio bytes through a temporary file, also without the 0 start signal.
     */
    fun start(dataArray: ByteArray) {
        isWorking = true
        startPlay(dataArray)
    }

    private fun requestFile(text: String, path: String, languageId: String, function: Int) {
        // Asks the server for 16000 Hz WAV audio in the given language.
        val map = mapOf("text" to text, "format" to "wav", "sampleRate" to "16000", "languageId" to languageId)
        val url = DeviceChannel.getTTSStreamUrl()
        val sign = DeviceChannel.getHeads(function)
        RetrofitManager.getInstance().apiWkAiSign.ttsStream(url, sign, map)
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<String>() {
                override fun onSubscribe(d: Disposable) {
                    mRequestCall = d
                }

                // A non-empty response is decoded with Base64 and written to the cache path before
                // it plays, so the next start with the same text and language plays from disk.
                override fun onSuccess(data: String?) {
                    if (data == null || TextUtils.isEmpty(data)) {
                        isWorking = false
                        callback?.callback(-1, "ttsStream data empty")
                        return
                    }
                    startPlay(Base64.getDecoder().decode(data), path)
                }

                override fun onFail(code: Int, msg: String) {
                    LogUtils.e(TAG, "ttsStream error: $msg")
                    isWorking = false
                    callback?.callback(-1, "ttsStream error")
                }
            })
    }

    private fun startPlay(path: String) {
        LogUtils.i(TAG, "start play: $path")
        try {
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
            player.prepare()
            player.play()
        } catch (e: Exception) {
            isWorking = false
            callback?.callback(-1, "")
            LogUtils.e(TAG, "play error: ${ThrowableUtils.getFullStackTrace(e)}")
        }
    }

    /**
     * An empty filePath sends the bytes to a temporary file that is removed at JVM exit. Otherwise
     * they are written to filePath, which is how requestFile fills the cache. Empty data or a
     * failed write reports -1 and leaves the player untouched.
     */
    private fun startPlay(dataArray: ByteArray, filePath: String = "") {
        LogUtils.i(TAG, "start play array: ${dataArray.size}")
        if (dataArray.isEmpty()) {
            isWorking = false
            callback?.callback(-1, "")
            return
        }
        try {
            val file = if (TextUtils.isEmpty(filePath)){
                File.createTempFile("audio", ".tmp").apply { deleteOnExit() }
            } else {
                File(filePath)
            }
            if (!FileIOUtils.writeFileFromBytesByChannel(file, dataArray, true)) {
                LogUtils.d(TAG, "write error")
                isWorking = false
                callback?.callback(-1, "")
                return
            }
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
            player.prepare()
            player.play()
        } catch (e: Exception) {
            isWorking = false
            callback?.callback(-1, "")
            LogUtils.e(TAG, "play error: ${ThrowableUtils.getFullStackTrace(e)}")
        }
    }

    fun setCallback(callback: BaseCallback<String>) {
        this.callback = callback
    }

    /**
     * Reads the player's live state, which can differ from isWorking, for example while the player
     * is still preparing.
     */
    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    /**
     * Sets volume 0 or 1. The same player is reused, so the setting carries over to later
     * playbacks.
     */
    fun setMute(isMute: Boolean){
        this.isMute = isMute
        player.volume = if (isMute) 0f else 1f
    }

    fun isMute() = isMute

    /**
     * Cancels any pending request and playback and reports 1, the same code as a natural end;
     * errors during stop are only logged.
     */
    fun stop() {
        LogUtils.d(TAG, "tts stop")
        try {
            isWorking = false
            mRequestCall?.dispose()
            mRequestCall = null
            player.stop()
            player.clearMediaItems()
            callback?.callback(1, "")
        } catch (e: Exception){
            LogUtils.e(TAG, "tts stop error = ${e.message}")
        }
    }

    /**
     * Releases the player, after which this instance cannot play again. The callback is cleared
     * first, so no completion code is delivered.
     */
    fun destroy() {
        LogUtils.i(TAG, "destroy")
        callback = null
        player.stop()
        player.release()
        callback?.callback(1, "")
    }
}
