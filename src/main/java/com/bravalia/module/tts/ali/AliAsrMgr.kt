/*
 * Turns text into speech through the Alibaba Cloud speech gateway and plays the result with one
 * MediaPlayer at a time. startTts runs on an IO coroutine. It reuses a cached wav file named from
 * the text hash, or it fetches a token, posts the text and writes the returned audio to that file
 * before playing it. playSeq and lock let release cancel a player that is still being prepared and
 * replace one already running. The callback receives -1 on failure and 1 when playback ends or
 * errors.
 */
package com.bravalia.module.tts.ali

import android.media.MediaPlayer
import android.text.TextUtils
import com.google.gson.Gson
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.Host
import com.bravalia.common.utils.AppPath
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * 阿里云语音合成播放
 * */
object AliAsrMgr {
    private val TAG: String = "AliAsrMgr"

    private var mediaPlayer: MediaPlayer? = null

    private val lock = Any()

    private var playSeq = 0

    @JvmStatic
    fun startTts(language:String, text:String, callback: BaseCallback<String>?) {
        if (TextUtils.isEmpty(text)){
            LogUtils.i(TAG, "text isEmpty")
            callback?.callback(-1, "text isEmpty")
            return
        }
        LogUtils.i(TAG, "start language $language text $text")
        GlobalScope.launch(Dispatchers.IO) {
            // The name depends only on text.hashCode(), not on the language, so the same text
            // requested in "en" and then "zh" reuses one file.
            val tempPath = AppPath.getAliConvertVoiceDir() + "ali" + text.hashCode() + ".wav"
            try {
                if (File(tempPath).exists()) {
                    startPlay(tempPath, callback)
                    return@launch
                }

                // Only a cache miss needs a token from BaseAliMgr; an empty token ends the request
                // with -1.
                val token = BaseAliMgr.getToken()
                if (TextUtils.isEmpty(token)){
                    callback?.callback(-1, "startPlay token isEmpty")
                    return@launch
                }

                requestFile(BaseAliMgr.getMapKey(language), text, token, tempPath, callback)
            }catch (e:Exception){
                LogUtils.i(TAG, "startPlay err ${e.message}")
                callback?.callback(-1, "startPlay err ${e.message}")
            }
        }
    }

    private fun requestFile(
        appKey: String,
        text: String?,
        token: String,
        tempPath: String,
        callback: BaseCallback<String>?
    ) {
        val bodyMap: HashMap<String, String> = HashMap()
        bodyMap["appkey"] = appKey
        bodyMap["token"] = token
        // startTts has already rejected empty text before calling here.
        bodyMap["text"] = text!!
        bodyMap["format"] = "wav"
        bodyMap["sampleRate"] = "16000"

        val JSON = "application/json".toMediaTypeOrNull()
        val bodyStr = Gson().toJson(bodyMap)
        val body = RequestBody.create(JSON, bodyStr)
        val request: Request = Request.Builder()
            .url(Host.ai("https://nls-gateway-cn-shanghai.aliyuncs.com/stream/v1/tts"))
            .header("Content-Type", "application/json")
            .post(body)
            .build()

        val client = OkHttpClient()
        val response = client.newCall(request).execute()

        val contentType = response.header("Content-Type")
        // Only an audio/mpeg response is written to disk; any other content type is reported as -1
        // and nothing is cached.
        if ("audio/mpeg" == contentType) {
            try {
                FileOutputStream(File(tempPath)).use { it.write(response.body!!.bytes()) }
            } catch (e: Exception) {
                // Deleting the partial file keeps a later call from treating it as a cached hit;
                // the exception then goes on to startTts's handler.
                File(tempPath).delete()
                throw e
            } finally {
                response.close()
            }
            LogUtils.i(TAG, ">>>>>success")
            startPlay(tempPath, callback)
        } else {
            LogUtils.e(TAG, ">>>>>fail")
            callback?.callback(-1, "ContentType invalid")
        }
        response.close()
    }

    private fun startPlay(tempPath: String, callback: BaseCallback<String>?) {
        LogUtils.i(TAG, "start play")
        // Snapshot the sequence before the blocking prepare. Example: seq 3 is read, stopPlay
        // calls release so playSeq becomes 4, and the prepared player is released unused instead
        // of started.
        val seq = synchronized(lock) { playSeq }
        val player = MediaPlayer()
        try {
            player.setDataSource(tempPath)
            player.prepare()
            synchronized(lock) {
                if (seq != playSeq) {
                    player.release()
                    return
                }
                // release stops any previous player and bumps playSeq again; the new player is
                // assigned afterwards under the same lock, so it is not affected.
                release()
                mediaPlayer = player
            }
            player.setVolume(1f, 1f)
            player.start()
            player.setOnCompletionListener(MediaPlayer.OnCompletionListener { mp: MediaPlayer? ->
                LogUtils.i(TAG, "onCompletionListener")
                callback?.callback(1, "")
                release()
            })
            player.setOnErrorListener { mp, what, extra ->
                LogUtils.i(TAG, "setOnErrorListener")
                callback?.callback(1, "")
                release()
                false
            }
        } catch (e: Exception) {
            // Clears the field only if it still points at this player, so a newer player set by
            // another call is kept.
            synchronized(lock) { if (mediaPlayer === player) mediaPlayer = null }
            player.release()
            callback?.callback(-1, "")
            LogUtils.e(TAG, "play error: ${e.message}")
        }
    }

    @JvmStatic
    fun isPlaying() :Boolean {
        return try {
            // MediaPlayer.isPlaying throws in an invalid state; that case is reported as not
            // playing.
            mediaPlayer?.isPlaying == true
        }catch (e:Exception){
            false
        }
    }

    @JvmStatic
    fun release() {
        LogUtils.i(TAG, "release")
        synchronized(lock) {
        // Bumping playSeq cancels any startPlay still preparing, even when no player is stored
        // yet.
        playSeq++
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }catch (e:Exception){
            LogUtils.e(TAG, "release error: ${e.message}")
        }
        }
    }

}
