/*
 * Plays a playlist in a started Android service that is driven by intent actions. The MediaPlayer
 * and the current track and album ids sit on the companion object, so other code can read
 * isPlaying, isInit and the ids without binding. onStartCommand dispatches each action. START
 * copies the list and ids from the intent, then on an IO coroutine creates the player and calls
 * setPlay, which picks a data source and prepares asynchronously. onPrepared starts playback and
 * the 300 ms progress loop, onCompletion advances with playNext, audio-focus callbacks pause,
 * resume or duck, and every state change is reported through MusicPlayManager.
 */
package com.bravalia.module.play

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.ProxyVideoCacheManager
import com.bravalia.common.log.LogUtils
import com.bravalia.commonui.NotifyManager
import com.bravalia.module.play.helps.OreoAudioFocusHandler
import com.bravalia.module.play.models.MusicEntity
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MusicService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

    companion object {
        private const val TAG = "MusicService"
        /**
         * Delay in milliseconds between progress reports posted by timerRunnable.
         */
        private const val PROGRESS_UPDATE_INTERVAL: Long = 300

        /**
         * Read by playNext: when false, finishing the last track reports stopped instead of
         * wrapping to the first; each START intent overwrites it, defaulting to true.
         */
        var isRepeatPlay = true

        /**
         * -1 means no track; STOP and STOP_NO_FINISH reset both ids to -1, and setPlay plays
         * nothing for ids of zero or less.
         */
        var mPlayMusicId: Long = -1
        var mPlayAlbumId: Long = -1

        /**
         * 准备完成后是否自动开始播放
         */
        private var mPlayOnPrepare = true

        /**
         * Null until initMediaPlayerIfNeeded runs; STOP_NO_FINISH and onDestroy release it and set
         * it back to null, so the next command creates a fresh player.
         */
        var mPlayer: MediaPlayer? = null

        /**
         * Oreo专注力焦点处理器。
         */
        private var mOreoFocusHandler: OreoAudioFocusHandler? = null

        /**
         * 音频管理器的音频焦点。
         */
        private var mAudioManager: AudioManager? = null

        /**
         * 失去焦点时是否正在播放
         */
        private var mWasPlayingAtFocusLost = false

        /**
         * 之前音频焦点的状态。
         */
        private var mPrevAudioFocusState: Int = 0

        /**
         * 服务是否已完全初始化。
         */
        private var mIsServiceInitialized: Boolean = false

        /**
         * 是否处于播放状态
         */
        val isPlaying: Boolean
            get() = mPlayer != null && mPlayer!!.isPlaying

        /**
         * True as soon as a player object exists, whether or not a track has been prepared.
         */
        val isInit: Boolean get() = mPlayer != null


        val playMusicId: Long get() = mPlayMusicId

        val playAlbumId: Long get() = mPlayAlbumId

        /**
         * The next START intent replaces this value with its own isRepeatPlay extra.
         */
        fun setPlayRepeat(isRepeat: Boolean) {
            this.isRepeatPlay = isRepeat
        }
    }

    /**
     * 定时刷新播放进度
     */
    private val mProgressHandler = Handler()

    /**
     * Cleared and refilled on START while setPlay's IO coroutine may be iterating it;
     * copy-on-write iteration works on a snapshot, so the concurrent clear cannot throw
     * ConcurrentModificationException.
     */
    private val mMusicList = CopyOnWriteArrayList<MusicEntity>()

    /**
     * Reports position only while playing but reposts itself either way, so the loop keeps ticking
     * until handleProgressHandler(false) or onDestroy removes it.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            val mediaPlayer = mPlayer
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                val progress = mediaPlayer.currentPosition
                broadcastTrackProgress(progress)
            }

            // Dropping every pending message before reposting keeps at most one tick scheduled,
            // even after handleProgressHandler(true) has posted the runnable again; two posts from
            // back-to-back resumes would otherwise report twice per interval.
            mProgressHandler.removeCallbacksAndMessages(null)
            mProgressHandler.postDelayed(this, PROGRESS_UPDATE_INTERVAL)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 创建 服务
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 初始化onforeo的音频主任
            mOreoFocusHandler = OreoAudioFocusHandler(applicationContext)
        }

        // A failure to go foreground is printed and swallowed, so the service is still created.
        try {
            //添加的服务变为前台运行
            NotifyManager.createForegroundNotification(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Binding is not supported.
     */
    override fun onBind(intent: Intent): Nothing? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The progress loop is stopped before the player is released and cleared, so no tick runs
        // between those steps.
        mProgressHandler.removeCallbacksAndMessages(null)
        if (mPlayer != null) {
            mPlayer!!.stop()
            mPlayer!!.release()
            mPlayer = null
        }
        stopSelf()
        mIsServiceInitialized = false
        abandonAudioFocus()

    }

    // 处理播放指令
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // On API 26 and later every command repeats the foreground promotion.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                //将服务设为前台运行
                NotifyManager.createForegroundNotification(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Each command resets the focus bookkeeping, so a later focus gain resumes playback only
        // if a loss happened after this command.
        notifyFocusGained()

        val action = intent.action
        // A null or unknown action falls to the empty branch and does nothing.
        when (action) {
            "com.bravalia.module.play.action.START" -> {
                LogUtils.i(TAG, "onStartCommand action: START")
                handlerStart(intent)
            }

            "com.bravalia.module.play.action.STOP" -> {
                LogUtils.i(TAG, "onStartCommand action: STOP")
                // Only stops the player; stopSelf then leads to onDestroy, which releases it.
                mPlayMusicId = -1
                mPlayAlbumId = -1
                mPlayer?.stop()
                MusicPlayManager.notifyPlayStateChange(false, mPlayMusicId)
                stopSelf()
            }

            "com.bravalia.module.play.action.STOP_NO_FINISH" -> {
                LogUtils.i(TAG, "onStartCommand action: STOP_NO_FINISH")
                // Releases the player but keeps the service running; the next play command
                // recreates the player through initMediaPlayerIfNeeded.
                mPlayMusicId = -1
                mPlayAlbumId = -1
                mPlayer?.stop()
                mPlayer?.release()
                mPlayer = null
                MusicPlayManager.notifyPlayStateChange(false, mPlayMusicId)
            }

            "com.bravalia.module.play.action.PAUSE" -> {
                LogUtils.i(TAG, "onStartCommand action: PAUSE")
                mPlayOnPrepare = true
                pausePlay()
            }

            "com.bravalia.module.play.action.CONTINUE" -> {
                LogUtils.i(TAG, "onStartCommand action: CONTINUE")
                mPlayOnPrepare = true
                resumePlay()
            }

            "com.bravalia.module.play.action.NEXT" -> {
                LogUtils.i(TAG, "onStartCommand action: NEXT")
                handleNext()
            }

            "com.bravalia.module.play.action.PRE" -> {
                LogUtils.i(TAG, "onStartCommand action: PRE")
                handlePrevious()
            }

            "com.bravalia.module.play.action.PLAY_PAUSE" -> {
                LogUtils.i(TAG, "onStartCommand action: PLAY OR PAUSE")
                handlePlayPause()
            }

            "com.bravalia.module.play.action.SET_PROGRESS" -> {
                LogUtils.i(TAG, "onStartCommand action: SET_PROGRESS")
                handleSetProgress(intent)
            }

            else -> {}
        }
        // The system will not recreate this service after killing it.
        return Service.START_NOT_STICKY
    }

    /**
     * 读取播放列表和要播放的曲目，并在后台线程开始播放。
     */
    private fun handlerStart(intent: Intent) {
        mMusicList.clear()

        // The intent must carry a "musicList" extra, or the non-null assertion throws; a missing
        // "musicId" leaves -1, which setPlay treats as nothing to play.
        val musicList =
            intent.getParcelableArrayListExtra<MusicEntity>("musicList")!!
        val musicId = intent.getLongExtra("musicId", -1)
        val albumId = intent.getLongExtra("albumId", -1)
        isRepeatPlay = intent.getBooleanExtra("isRepeatPlay", true)
        mMusicList.addAll(musicList)
        mPlayMusicId = musicId
        mPlayAlbumId = albumId

        // Player creation and setPlay run on an IO coroutine; setPlay launches a second coroutine
        // for the data-source work.
        GlobalScope.launch(Dispatchers.IO) {
            mWasPlayingAtFocusLost = false
            initMediaPlayerIfNeeded()
            mIsServiceInitialized = true
            mPlayOnPrepare = true
            setPlay(mPlayMusicId)
        }
    }

    private fun initMediaPlayerIfNeeded() {
        // Calling this repeatedly is harmless: an existing player is kept.
        if (mPlayer != null) {
            return
        }
        val player = MediaPlayer()
        // A partial wake lock keeps the CPU running while audio plays with the screen off.
        player.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player.setOnPreparedListener(this)
        player.setOnCompletionListener(this)
        player.setOnErrorListener(this)
        mPlayer = player
    }

    private fun handlePrevious() {
        mPlayOnPrepare = true
        playPre()
    }

    private fun handleNext() {
        mPlayOnPrepare = true
        playNext()
    }

    private fun handlePlayPause() {
        mPlayOnPrepare = true
        if (isPlaying) {
            pausePlay()
        } else {
            resumePlay()
        }
    }

    private fun pausePlay() {
        initMediaPlayerIfNeeded()
        mPlayer?.pause()
        MusicPlayManager.notifyPlayStateChange(false, mPlayMusicId)
        handleProgressHandler(false)
    }

    private fun resumePlay() {
        initMediaPlayerIfNeeded()
        mPlayer?.start()
        requestAudioFocus()
        MusicPlayManager.notifyPlayStateChange(true, mPlayMusicId)
        handleProgressHandler(true)
    }

    /** 播放前一首  */
    private fun playPre() {
        // If the current id is not in the list, playback is reported as stopped and nothing else
        // changes.
        val playEntity = getPlayEntity(mPlayMusicId)
        if (playEntity == null) {
            MusicPlayManager.notifyPlayStateChange(false, mPlayMusicId)
            return
        }
        val indexOf = mMusicList.indexOf(playEntity)
        // At the first track there is no wrap: the state change reports stopped, and the player
        // itself is left untouched.
        if (indexOf == 0) {
            //刚开始
            MusicPlayManager.notifyPlayStateChange(false, mPlayMusicId)
        } else {
            //上一个
            mPlayMusicId = mMusicList[indexOf - 1].musicId
            setPlay(mPlayMusicId)
        }
    }

    /** 播放下一首  */
    private fun playNext() {
        val musicEntity = getPlayEntity(mPlayMusicId)
        if (musicEntity == null) {
            MusicPlayManager.notifyPlayStateChange(false, mPlayMusicId)
            return
        }
        var indexOf = mMusicList.indexOf(musicEntity)
        // At the last index, setting -1 makes indexOf + 1 equal 0, so with three tracks, index 2
        // wraps to index 0; with repeat off it reports stopped instead.
        if (indexOf == mMusicList.size - 1) {
            indexOf = -1
            if (!isRepeatPlay) {
                MusicPlayManager.notifyPlayStateChange(false, mPlayMusicId)
                return
            }
        }
        //下一个
        mPlayMusicId = mMusicList[indexOf + 1].musicId
        setPlay(mPlayMusicId)
    }


    private fun setPlay(musicId: Long) {
        initMediaPlayerIfNeeded()
        val mediaPlayer = mPlayer
        if (mediaPlayer == null) {
            LogUtils.w(TAG, "setPlay mPlayer is null")
            MusicPlayManager.notifyPlayStateChange(false, mPlayMusicId)
            return
        }
        // Resetting on the calling thread under the service lock stops the previous track at once,
        // before the id checks.
        synchronized(this) { mediaPlayer.reset() }
        // A non-positive id leaves the player reset and idle, and no state change is reported.
        if (musicId <= 0) {
            LogUtils.w(TAG, "setPlay musicId <= 0")
            return
        }

        val musicEntity = getPlayEntity(musicId)
        if (musicEntity == null) {
            LogUtils.w(TAG, "setPlay musicEntity is null")
            MusicPlayManager.notifyPlayStateChange(false, mPlayMusicId)
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            synchronized(this@MusicService) {
                // Drops stale requests: if A and then B are chosen quickly, A's coroutine finds
                // mPlayMusicId equal to B and returns, so only the latest track is prepared.
                if (musicId != mPlayMusicId) return@launch
                try {
                    mPlayer!!.reset()
                    if (musicEntity.isLocalFile) {//如果是本地音频
                        val uri = Uri.parse(musicEntity.url)
                        mPlayer!!.setDataSource(this@MusicService, uri)
                    } else {
                        // Remote tracks always go through the proxy; a cached proxy URL is opened
                        // as a Uri with this context, an uncached one as a plain path string.
                        val cache = ProxyVideoCacheManager.getMusicProxy().isCached(musicEntity.url)
                        val playUrl = ProxyVideoCacheManager.getMusicProxy().getProxyUrl(musicEntity.url)
                        if (cache) {
                            val uri = Uri.parse(playUrl)
                            mPlayer!!.setDataSource(this@MusicService, uri)
                        } else {
                            mPlayer!!.setDataSource(playUrl)
                        }
                    }

                    LogUtils.i(TAG, "setPlay start prepare")
                    // prepareAsync returns at once; playback starts later in onPrepared, although
                    // "playing" is already reported on the next line.
                    mPlayer!!.prepareAsync()
                    MusicPlayManager.notifyPlayStateChange(true, musicId)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "setPlay error: " + e.message)
                    MusicPlayManager.notifyPlayStateChange(false, musicId)
                }
            }
        }
    }

    /**
     * Linear search that returns the first match, so with duplicate ids the earliest entry wins;
     * returns null for an empty list or an unknown id.
     */
    private fun getPlayEntity(musicId: Long): MusicEntity? {
        if (CollectionUtils.isEmpty(mMusicList)) {
            return null
        }
        for (musicEntity in mMusicList) {
            if (musicEntity.musicId == musicId) {
                return musicEntity
            }
        }
        return null
    }

    override fun onPrepared(mp: MediaPlayer) {
        LogUtils.i(TAG, "player onPrepared")
        //开始播放
        if (mPlayOnPrepare) {
            mp.start()
            requestAudioFocus()
        }
        // The progress loop starts only if start() actually left the player playing.
        handleProgressHandler(isPlaying)
        MusicPlayManager.notifyPrepared()
    }

    /**
     * Returning false means MediaPlayer then calls onCompletion, so an error also advances to the
     * next track through playNext.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        LogUtils.e(TAG, "player error")

        mPlayer?.reset()
        MusicPlayManager.notifyPlayStateChange(false, mPlayMusicId)
        return false
    }

    /** 播放完成  */
    override fun onCompletion(mp: MediaPlayer?) {
        LogUtils.i(TAG, "player onCompletion")
        // Sends position 0 with the finished track's duration before advancing; with repeat off at
        // the end of the list, playNext only reports stopped.
        broadcastTrackProgress(0)
        playNext()
        MusicPlayManager.notifyCompletion()
    }


    private fun handleProgressHandler(progressHandler: Boolean) {
        if (progressHandler) {
            mProgressHandler.post(timerRunnable)
        } else {
            mProgressHandler.removeCallbacks(timerRunnable)
            mProgressHandler.removeCallbacksAndMessages(null)
        }
    }


    /**
     * "progress" is a position in milliseconds; if it is missing, the current position is used, so
     * the call only resumes; a paused player is resumed after the seek, and with no player nothing
     * happens.
     */
    private fun handleSetProgress(intent: Intent) {
        val mediaPlayer = mPlayer
        if (mediaPlayer != null) {
            val progress = intent.getIntExtra("progress",
                mediaPlayer.currentPosition)
            mPlayer?.seekTo(progress)
            resumePlay()
        }
    }

    /**
     * 将有关播放器进度的信息广播给应用程序的其余部分。
     */
    private fun broadcastTrackProgress(progress: Int) {
        // Duration is in milliseconds and is 0 when no player exists.
        MusicPlayManager.notifyProgress(progress, mPlayer?.duration ?: 0)
    }

    /**
     * 向系统请求音频焦点。 此方法检查操作系统并相应地处理它。
     */
    private fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mOreoFocusHandler?.requestAudioFocus(this)
        } else {
            // Below API 26 the stream-based request is used; the result is ignored, so playback
            // continues even if focus is refused.
            mAudioManager?.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    /**
     * 向系统清除音频焦点。 此方法检查操作系统并相应地处理它。
     */
    private fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mOreoFocusHandler?.abandonAudioFocus()
        } else {
            mAudioManager?.abandonAudioFocus(this)
        }
    }

    /**
     * 处理焦点变化时系统通知的方法。
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                audioFocusGained()
            }

            // Both permanent and transient losses pause playback; focus values not listed are only
            // recorded below.
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                audioFocusLost()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                duckAudio()
            }
        }
        // Recording the last state lets audioFocusGained tell a duck apart from a pause.
        mPrevAudioFocusState = focusChange
    }


    private fun audioFocusLost() {
        // 检查是否正在播放音频；如果是，请暂停播放器
        if (isPlaying) {
            mWasPlayingAtFocusLost = true
            pausePlay()
        } else {
            mWasPlayingAtFocusLost = false
        }
    }

    /**
     * Volume is restored first in every case; the inner unduck call only repeats it, so after a
     * duck nothing is resumed. Example: a transient loss while playing pauses and sets the flag,
     * and the following gain calls resumePlay.
     */
    private fun audioFocusGained() {
        unduckAudio()
        if (mWasPlayingAtFocusLost) {
            if (mPrevAudioFocusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                unduckAudio()
            } else {
                // 如果播放器被暂停，则继续播放
                resumePlay()
            }
        }
        // Clearing the flag prevents a repeated GAIN from resuming a second time.
        mWasPlayingAtFocusLost = false
    }


    private fun duckAudio() {
        // Lowers both channels to 30% volume, and records whether audio was playing, so the next
        // gain knows a duck happened during playback.
        mPlayer?.setVolume(0.3f, 0.3f)
        mWasPlayingAtFocusLost = isPlaying
    }

    private fun unduckAudio() {
        mPlayer?.setVolume(1.0f, 1.0f)
    }

    /**
     * 将焦点状态重置为已获得。
     */
    private fun notifyFocusGained() {
        mWasPlayingAtFocusLost = false
        mPrevAudioFocusState = AudioManager.AUDIOFOCUS_GAIN
    }

}
