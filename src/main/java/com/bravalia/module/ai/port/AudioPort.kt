/*
 * Plays one audio URI at a time through a single ExoPlayer and reports to one BaseCallback<Int>,
 * whose first argument picks TYPE_PLAY_PROGRESS (position in milliseconds) or TYPE_PLAY_STATE (a
 * state code). Two sources feed that callback: the player listener's events, and a main-looper
 * Handler loop that re-posts itself each second. startPlay begins the loop. stop and destroy drop
 * the callback and remove pending loop posts, and destroy also releases the player, so the
 * instance cannot play again afterwards.
 */
package com.bravalia.module.ai.port

import android.os.Handler
import android.os.Looper

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils

class AudioPort {
    private val TAG = "AudioPort"
    private val player: ExoPlayer
    /**
     * Every progress poll is queued here, and removeCallbacksAndMessages(null) in stop and destroy
     * clears all of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var callback: BaseCallback<Int>? = null

    companion object {
        const val TYPE_PLAY_PROGRESS = 0//定时器播放进度
        const val TYPE_PLAY_STATE = 1//播放状态  -1 失败  0 暂停  1 播放中  2 播放结束
    }

    init {
        player = ExoPlayer.Builder(BaseApplication.getContext()).build()
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Any change of isPlaying is reported, so a pause, a buffering stall and reaching
                // the end each send 0; the end also sends 2 from the listener below.
                callback?.callback(TYPE_PLAY_STATE, if (isPlaying) 1 else 0)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {//播放结束
                    LogUtils.i(TAG, "play completion")
                    callback?.callback(TYPE_PLAY_STATE, 2)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                LogUtils.i(TAG, "onPlayerError: ${error.message}")
                callback?.callback(TYPE_PLAY_STATE, -1)
            }
        })
    }

    fun setCallback(callback: BaseCallback<Int>){
        this.callback = callback
    }

    //开始播放音频
    fun startPlay(path: String) {
        LogUtils.i(TAG, "start play: $path")
        try {
            val mediaItem = MediaItem.fromUri(path)
            player.setMediaItem(mediaItem)
            player.prepare()
            player.play()
        } catch (e: Exception) {
            LogUtils.e(TAG, "play error: ${e.message}")
            callback?.callback(TYPE_PLAY_STATE, -1)
        }
        // Runs even when the try failed, so progress values keep arriving after a -1 state.
        updateProgress()
    }

    fun updateProgress() {
        callback?.callback(TYPE_PLAY_PROGRESS, player.currentPosition.toInt())
        handler.postDelayed({
            updateProgress()
        }, 1000)
    }

    fun getDuration(): Long {
        return player.duration
    }

    fun seek(p: Long) {
        player.seekTo(p)
    }

    fun resumePlay() {
        try {
            player.playWhenReady = true
        } catch (e: Exception) {
        }
    }

    fun pausePlay() {
        try {
            player.pause()
        } catch (e: Exception) {
        }
    }

    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    fun destroy() {
        LogUtils.i(TAG, "destroy")
        // Cleared before player.stop, so the listener's isPlaying change to false is not passed on
        // as a 0 state.
        callback = null
        handler.removeCallbacksAndMessages(null)
        player.stop()
        player.release()
    }

    //停止播放并清空媒体
    fun stop() {
        LogUtils.d(TAG, "stop")
        try {
            callback = null
            handler.removeCallbacksAndMessages(null)
            player.stop()
            player.clearMediaItems()
        } catch (e: Exception) {
            LogUtils.e(TAG, "stop error = ${e.message}")
        }
    }
}
