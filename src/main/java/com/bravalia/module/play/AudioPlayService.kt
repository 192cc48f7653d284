/*
 * Plays a list of audio entries handed over in start intents, reusing one ExoPlayer for every
 * track. onStartCommand sets the list, index and mode, and play loads one entry. The
 * Player.Listener callbacks then update the shared companion fields and notify AudioPlayManager. A
 * main-thread handler polls the position every 300 ms, but only while playing. When a track ends,
 * the next index is chosen by the play mode.
 */
package com.bravalia.module.play

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.bravalia.common.log.LogUtils
import com.bravalia.commonui.NotifyManager
import com.bravalia.module.play.helps.AUDIO_PLAY_ACTION_NEXT
import com.bravalia.module.play.helps.AUDIO_PLAY_ACTION_PAUSE
import com.bravalia.module.play.helps.AUDIO_PLAY_ACTION_PRE
import com.bravalia.module.play.helps.AUDIO_PLAY_ACTION_SET_MODE
import com.bravalia.module.play.helps.AUDIO_PLAY_ACTION_SET_PROGRESS
import com.bravalia.module.play.helps.AUDIO_PLAY_ACTION_START
import com.bravalia.module.play.helps.AUDIO_PLAY_ACTION_STOP
import com.bravalia.module.play.helps.AUDIO_PLAY_ADD_LIST
import com.bravalia.module.play.models.AudioEntity
import kotlin.random.Random

/**
 * Playback service of AudioPlayManager, driven only by start intents like MusicService and played
 * through media3's ExoPlayer. Track state lives in the companion object, so AudioPlayManager reads
 * it from any thread without binding.
 */
class AudioPlayService : Service(), Player.Listener {

    companion object {
        private const val TAG = "AudioPlayService"
        /**
         * Milliseconds between progress pushes to AudioPlayManager.
         */
        private const val PROGRESS_UPDATE_INTERVAL: Long = 300

        /** The entry now playing or paused; null when nothing is loaded. */
        @Volatile
        var playModel: AudioEntity? = null

        /** One of AudioPlayManager.PLAY_MODEL_*. */
        @Volatile
        var model = AudioPlayManager.PLAY_MODEL_ORDER

        @Volatile
        var isPlaying = false

        /** Milliseconds. */
        @Volatile
        var duration = 0

        /**
         * Milliseconds; refreshed by the timer while playing and reset to zero for each new track.
         */
        @Volatile
        var progress = 0
    }

    /**
     * The timer runs on the main looper, the same thread that builds and drives the player here.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val musicList = ArrayList<AudioEntity>()
    /**
     * Position of the current entry in musicList, used as the starting point for next and
     * previous.
     */
    private var index = 0
    private var player: ExoPlayer? = null

    private val timerRunnable = object : Runnable {
        override fun run() {
            val exoPlayer = player ?: return
            progress = exoPlayer.currentPosition.toInt()
            AudioPlayManager.notifyProgress(progress, duration)
            // The runnable reschedules itself. onIsPlayingChanged removes it when playback stops,
            // and onDestroy removes it at teardown.
            handler.postDelayed(this, PROGRESS_UPDATE_INTERVAL)
        }
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // A failure here is only printed, and the service carries on.
            NotifyManager.createForegroundNotification(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBind(intent: Intent): Nothing? = null

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(timerRunnable)
        player?.release()
        player = null
        isPlaying = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            AUDIO_PLAY_ACTION_START -> {
                musicList.clear()
                // A missing list leaves musicList empty, and play below then logs and returns.
                intent.getParcelableArrayListExtra<AudioEntity>("musicList")?.let { musicList.addAll(it) }
                model = intent.getIntExtra("playModel", AudioPlayManager.PLAY_MODEL_ORDER)
                play(intent.getIntExtra("index", 0))
            }

            AUDIO_PLAY_ADD_LIST -> {
                // Entries are appended without touching index or the current track.
                intent.getParcelableArrayListExtra<AudioEntity>("musicList")?.let { musicList.addAll(it) }
            }

            AUDIO_PLAY_ACTION_PAUSE -> {
                val exoPlayer = player ?: return START_NOT_STICKY
                // The same action toggles: it pauses while playing and resumes otherwise.
                if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play()
            }

            AUDIO_PLAY_ACTION_STOP -> {
                // Stop clears playModel and reports a stopped state before the service ends
                // itself; onDestroy then releases the player.
                player?.stop()
                playModel = null
                isPlaying = false
                AudioPlayManager.notifyPlayStateChange(false, null)
                stopSelf()
            }

            AUDIO_PLAY_ACTION_SET_PROGRESS -> {
                player?.let {
                    // Without a progress extra this seeks to the current position, and it starts
                    // playback even if paused.
                    it.seekTo(intent.getIntExtra("progress", it.currentPosition.toInt()).toLong())
                    it.play()
                }
            }

            // A manual next passes false, so single mode still moves to another track.
            AUDIO_PLAY_ACTION_NEXT -> play(nextIndex(false))
            AUDIO_PLAY_ACTION_PRE -> play(preIndex())
            AUDIO_PLAY_ACTION_SET_MODE -> model = intent.getIntExtra("playModel", AudioPlayManager.PLAY_MODEL_ORDER)
        }
        return START_NOT_STICKY
    }

    private fun play(position: Int) {
        // An empty list makes the index helpers return -1, which stops here.
        if (position !in musicList.indices) {
            LogUtils.w(TAG, "play position $position out of ${musicList.size}")
            return
        }
        index = position
        val entity = musicList[position]
        playModel = entity
        progress = 0
        duration = 0
        // The player is created on the first track and then kept, with this service as its
        // listener.
        val exoPlayer = player ?: ExoPlayer.Builder(this).build().also {
            it.addListener(this)
            player = it
        }
        // A null url is turned into an empty URI string.
        exoPlayer.setMediaItem(MediaItem.fromUri(entity.url ?: ""))
        exoPlayer.prepare()
        exoPlayer.play()
    }

    /** Single-track mode repeats the track only when it ends by itself. */
    private fun nextIndex(completed: Boolean): Int {
        if (musicList.isEmpty()) return -1
        return when {
            // With 4 entries at index 3, order mode gives (3 + 1) % 4 = 0, and single mode gives 3
            // only when the track completed.
            completed && model == AudioPlayManager.PLAY_MODEL_SINGLE -> index
            model == AudioPlayManager.PLAY_MODEL_RANDOM -> Random.nextInt(musicList.size)
            else -> (index + 1) % musicList.size
        }
    }

    private fun preIndex(): Int {
        if (musicList.isEmpty()) return -1
        if (model == AudioPlayManager.PLAY_MODEL_RANDOM) return Random.nextInt(musicList.size)
        // Adding the size keeps the result non-negative: at index 0 of 4, (0 - 1 + 4) % 4 = 3.
        return (index - 1 + musicList.size) % musicList.size
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val exoPlayer = player ?: return
        if (playbackState == Player.STATE_READY) {
            // ExoPlayer reports an unknown duration as a negative value, which is clamped to 0.
            duration = exoPlayer.duration.coerceAtLeast(0).toInt()
        } else if (playbackState == Player.STATE_ENDED) {
            // A full bar is reported before moving on, because the timer stops along with
            // playback.
            AudioPlayManager.notifyProgress(duration, duration)
            play(nextIndex(true))
        }
    }

    override fun onIsPlayingChanged(playing: Boolean) {
        isPlaying = playing
        // The timer is removed first, so at most one timer chain runs.
        handler.removeCallbacks(timerRunnable)
        if (playing) handler.post(timerRunnable)
        AudioPlayManager.notifyPlayStateChange(playing, playModel)
    }

    override fun onPlayerError(error: PlaybackException) {
        LogUtils.e(TAG, "player error: " + error.message)
        // An error marks playback stopped but keeps playModel, so the failed entry is still
        // reported.
        isPlaying = false
        AudioPlayManager.notifyPlayStateChange(false, playModel)
    }
}
