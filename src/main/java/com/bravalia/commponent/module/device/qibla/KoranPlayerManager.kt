/*
 * Plays Quran sura audio through one shared Android MediaPlayer and mirrors the play state to a UI
 * callback, a device callback and, over BLE, to the watch. Callers pick a sura with setPlay or
 * handlePrevious, handleNext, handlePlayPause and handlePlayDuration. setPlay resolves a cached or
 * proxied URL and prepares it on an IO coroutine. The player's prepared, completion, error and
 * seek callbacks then drive starting, looping or advancing, pending seeks and progress ticks.
 * Audio-focus changes pause, duck or resume playback, and onDestroy resets the shared state so the
 * next setPlay starts fresh.
 */
package com.bravalia.commponent.module.device.qibla

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.danikula.videocache.CacheListener
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.ProxyVideoCacheManager
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.qibla.KoranBean
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.zj.easyfloat.EasyFloat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Single shared player, reached through instance. It is its own listener for prepare, error,
 * completion, seek and audio focus, so all of those events land in the methods below.
 */
class KoranPlayerManager private constructor() : MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
    AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnSeekCompleteListener {

    private val TAG = "KoranPlayerManager"

    companion object {

        /**
         * Codes passed to KoranPlayDeviceCallback and sent to the watch. The device callback also
         * gets -1 as a "no explicit switch" value, which onPrepared turns into DEVICE_PLAY_STATE.
         */
        const val DEVICE_PAUSE_STATE = 0
        const val DEVICE_PLAY_STATE = 1
        const val DEVICE_PRE_STATE = 2
        const val DEVICE_NEXT_STATE = 3
        const val DEVICE_LOADING = 4

        /**
         * Delay in milliseconds between progress ticks posted by timerRunnable.
         */
        private const val PROGRESS_UPDATE_INTERVAL = 300L

        private const val musicUrl = "https://media.example/quranicaudio_mp3/"

        /**
         * Created once on first access under a lock. The constructor's init block builds the
         * MediaPlayer at that point.
         */
        val instance: KoranPlayerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KoranPlayerManager()
        }

        /**
         * The same instance, for callers that ask for it as a function.
         */
        @JvmName("instanceOf")
        fun getInstance(): KoranPlayerManager = instance
    }

    private var mContext: Context? = null
    private var mFloatShow = false

    /**
     * Runs on the main looper. It carries the progress ticks and the failure callbacks that
     * setPlay posts from its IO coroutine.
     */
    private val mProgressHandler: Handler = Handler(Looper.getMainLooper())

    fun isPlaying() = mPlayer?.isPlaying ?: false

    // 音频播放
    private var mPlayer: MediaPlayer? = null

    private var mCallback: KoranPlayCallback? = null

    fun setPlayerCallback(callback: KoranPlayCallback) {
        mCallback = callback
    }

    fun setPlayerDeviceCallback(callback: KoranPlayDeviceCallback) {
        mDeviceCallback = callback
    }

    private var mDeviceCallback: KoranPlayDeviceCallback? = null
    /**
     * Written on the IO coroutine in setPlay and read in onPrepared, hence volatile. It holds the
     * switch code to report once preparation finishes.
     */
    @Volatile
    private var mPlayerState: Int = 0

    // 上次音频焦点状态
    private var mPrevAudioFocusState: Int = 0

    // 播放源集合
    private val mMusicList: MutableList<KoranBean> = mutableListOf()

    // 音频焦点管理
    private var mAudioManager: AudioManager? = null

    // 是否失去焦点(播放中)
    private var mWasPlayingAtFocusLost: Boolean = false

    private var audioFocusRequest: AudioFocusRequest? = null

    // 当前seek时间
    private var mSeekToDuration: Int = 0

    // 当前播放的id
    @Volatile
    private var mPlayMusicId: Int = -1

    /**
     * Defaults to single-track loop. getPlayerMode() is true in this mode, which also stops
     * playPre and playNext at the list ends instead of wrapping.
     */
    private var mModel: KoranPlayerMode = KoranPlayerMode.SINGE_LOOPER

    //下载监听回调
    private val cacheProgress = CacheListener { _, _, percentsAvailable ->
        mCallback?.cachePercentsAvailable(percentsAvailable)
        if (percentsAvailable == 100) {
            //移除监听
            unregister()
        }
    }

    // 是否已设置过音量, 销毁时清除
    private var mHasSettingVolume: Boolean = false

    /**
     * Lazily creates the context, AudioManager and MediaPlayer, and returns early once both exist.
     * onDestroy only resets the player, so the same instance is reused afterwards. The player
     * holds a partial wake lock while playing.
     */
    private fun init() {
        if (mPlayer != null && mContext != null) {
            return
        }
        mContext = BaseApplication.getContext()
        mAudioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mPlayer = MediaPlayer().apply {
            setWakeMode(BaseApplication.getContext(), PowerManager.PARTIAL_WAKE_LOCK)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener(this@KoranPlayerManager)
            setOnCompletionListener(this@KoranPlayerManager)
            setOnErrorListener(this@KoranPlayerManager)
        }
    }

    init {
        mModel = KoranPlayerMode.SINGE_LOOPER
        LogUtils.i(TAG, "Init")
        init()
    }

    enum class KoranPlayerMode {
        SINGE_LOOPER,
        LOOPER
    }

    interface KoranPlayCallback {
        //播放进度
        fun playbackProgress(progress: Int, duration: Int)
        fun playState(state: Boolean)
        fun onSeekComplete()
        fun cachePercentsAvailable(percentsAvailable: Int)
        fun switchMusic(currentMusicId: Int, title: String)
        fun playLastOrFirst(lastOrFirst: Boolean)
    }

    interface KoranPlayDeviceCallback {
        fun playState(switchState: Int = -1, title: String)
    }

    /**
     * Starts playback of a sura by id. The player is reset synchronously and the id recorded. Data
     * source setup and prepareAsync then run on an IO coroutine, and onPrepared starts the audio.
     * switchState is kept in mPlayerState for onPrepared. Ids not found in the list report a pause
     * to both callbacks and leave mPlayMusicId unchanged.
     */
    fun setPlay(sura: Int, switchState: Int = -1) {
        init()
        mPlayer?.let {
            if (mContext == null) {
                LogUtils.w(TAG, "setPlay mPlayer is null")
                return
            }
            it.reset()
            if (sura <= 0) {
                LogUtils.w(TAG, "setPlay musicId <= 0")
                return
            }
            val musicEntity = getPlayEntity(sura)
            if (musicEntity == null) {
                LogUtils.w(TAG, "setPlay musicEntity is null")
                mCallback?.playState(false)
                mDeviceCallback?.playState(DEVICE_PAUSE_STATE, getSuraTitle())
                return
            }

            mPlayMusicId = sura

            // Zero-pads the id to three digits, e.g. 7 becomes "007" and 114 stays "114", giving a
            // file name like "007.mp3".
            val formattedNum = String.format(Locale.ENGLISH, "%03d", sura)

            val originalUrl = "${musicUrl}${formattedNum}.mp3"
            LogUtils.d(TAG, "setPlay url ", originalUrl)
            // 设置音频播放源并准备
            // 异步准备媒体数据,不阻塞当前线程
            GlobalScope.launch(Dispatchers.IO) {
                // Locks on the manager so overlapping setPlay jobs configure the shared player one
                // at a time. The id check inside then drops jobs that have been superseded.
                synchronized(this@KoranPlayerManager) {
                try {
                    // A newer setPlay call has already taken over the shared player.
                    if (mPlayMusicId != sura) return@launch
                    LogUtils.i(TAG, "setPlay start prepare")
                    // Resets again because the caller-thread reset may have been followed by
                    // another job's data source. setDataSource requires the idle state.
                    mPlayer!!.reset()
                    mPlayerState = switchState
                    // Tells the watch a load is in progress before the possibly slow data source
                    // setup.
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService()
                            .sendKoranPlayState(DEVICE_LOADING)
                    )
                    // 判断资源是否已缓存成功  true:用本地代理资源   false:用远程资源
                    val isCached = ProxyVideoCacheManager.getKoranProxy().isCached(originalUrl)
                    val proxyUrl = ProxyVideoCacheManager.getKoranProxy().getProxyUrl(originalUrl)
                    val retriever = MediaMetadataRetriever()
                    // A cached file is opened through the proxy URI with the context. Otherwise
                    // the proxy URL is streamed while it downloads, and the listener reports
                    // progress.
                    if (isCached) {
                        val proxyUri = Uri.parse(proxyUrl)
                        retriever.setDataSource(mContext!!, proxyUri)
                        mPlayer!!.setDataSource(mContext!!, proxyUri)
                    } else {
                        retriever.setDataSource(proxyUrl, emptyMap())
                        mPlayer!!.setDataSource(proxyUrl)
                        ProxyVideoCacheManager.getKoranProxy().registerCacheListener(cacheProgress, originalUrl)
                    }
                    retriever.release()
                    mPlayer!!.prepareAsync()
                    // Runs only on the first successful setup after creation or onDestroy, because
                    // of mHasSettingVolume.
                    setStreamVolume()
                } catch (e: Exception) {
                    LogUtils.e(TAG,"setPlay error: ${e.message}")
                    // Failure is reported only if this sura is still current, and it is posted to
                    // the main looper, where the callbacks expect to run.
                    if (mPlayMusicId == sura) {
                        mProgressHandler.post {
                            mCallback?.playState(false)
                            mDeviceCallback?.playState(DEVICE_PAUSE_STATE, getSuraTitle())
                        }
                    }
                }
                }
            }
        } ?: run {
            LogUtils.w(TAG, "setPlay mPlayer is null")
        }
    }

    /**
     * Shows loading on the device callback at once. playPre may then start a new load or report
     * the current state back.
     */
    fun handlePrevious(){
        mDeviceCallback?.playState(DEVICE_LOADING, "")
        playPre()
    }

    fun handleNext(){
        mDeviceCallback?.playState(DEVICE_LOADING, "")
        playNext()
    }

    /**
     * Toggles between pause and resume, then publishes the resulting playing state for the
     * floating view.
     */
    fun handlePlayPause(){
        if (isPlaying()){
            pausePlay()
        }else{
            resumePlay()
        }
        GlobalLiveDataManager.getInstance().koranFloatIsShow.postValue(isPlaying())
    }

    /**
     * Seeks to a position in milliseconds. When playing, it seeks at once. Otherwise the position
     * is stored in mSeekToDuration. A player reporting duration 0 has no prepared source, so
     * setPlay reloads the sura and onPrepared applies the seek. Otherwise resumePlay starts the
     * audio and applies it.
     */
    fun handlePlayDuration(duration: Int, showLoading:Boolean = false){
        if (showLoading){
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendKoranPlayState(DEVICE_LOADING))
        }
        if (isPlaying()) {
            setSeek(mPlayer, duration)
        }else{
            mSeekToDuration = duration
            if (mPlayer?.duration == 0){
                // 播放器没有可用的资源, 重新播放
                setPlay(mPlayMusicId)
            }else{
                resumePlay()
            }
        }
    }

    /**
     * Runs once prepareAsync finishes. It reports mPlayerState to the device, with -1 mapped to
     * play, e.g. a playNext load reports DEVICE_NEXT_STATE. It then applies any pending seek
     * before start, shows the floating view once, requests focus and starts progress ticks.
     */
    override fun onPrepared(mp: MediaPlayer) {
        LogUtils.i(TAG, "player onPrepared ", mSeekToDuration)
        mDeviceCallback?.playState(mPlayerState.let {
            if (it == -1){ DEVICE_PLAY_STATE } else {
                it
            }
        }, getSuraTitle())
        if (mSeekToDuration > 0) {
            setSeek(mp, mSeekToDuration)
        }
        mp.start()
        mCallback?.playState(true)
        if (!mFloatShow){
            mFloatShow = true
            GlobalLiveDataManager.getInstance().koranFloatIsShow.postValue(mFloatShow)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestAudioFocus(this)
        }
        handleProgressHandler(isPlaying())
    }

    /**
     * Returning false makes MediaPlayer call onCompletion afterwards, so an error leads into the
     * loop-or-advance logic below.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        mPlayer?.reset()
        return false
    }

    /**
     * In single-loop mode the same sura is loaded again from the start. In loop mode playNext
     * advances, wrapping from the last entry to the first.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        // 当前播放完成, seek设置0
        mSeekToDuration = 0
        LogUtils.i(TAG, "player onCompletion")
        broadcastTrackProgress(0)
        // 单曲循环
        if (getKoranPlayerMode() == KoranPlayerMode.SINGE_LOOPER) {
            setPlay(mPlayMusicId)
        } else {
            mDeviceCallback?.playState(DEVICE_LOADING, "")
            playNext()
        }
    }

    /**
     * Loss hides the float and pauses, and a duck lowers the volume. The new state is stored only
     * after handling, so audioFocusGained still sees the state that came before the gain.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // 获取焦点
            AudioManager.AUDIOFOCUS_GAIN -> audioFocusGained()
            // 失去焦点
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                destroyFloat()
                audioFocusLost()
            }
            // 失去焦点(可低音量播放)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> duckAudio()
        }
        mPrevAudioFocusState = focusChange
        LogUtils.i(TAG, "onAudioFocusChange ", focusChange)
    }

    // 抛弃音频焦点
    fun abandonAudioFocus() {
        // AudioFocusRequest exists only on API 26 and later, so callers guard this and
        // requestAudioFocus by SDK version.
        audioFocusRequest?.let { focusRequest ->
            // 释放焦点
            mAudioManager?.abandonAudioFocusRequest(focusRequest)
        }
    }

    // 请求音频焦点
    fun requestAudioFocus(audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener) {
        // 设置音频属性
        val audioAttributes =
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA) // 媒体播放
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC) // 音乐类型
                .build()

        // 创建音频焦点请求
        audioFocusRequest =
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setOnAudioFocusChangeListener(
                audioFocusChangeListener
            ) // 设置焦点变化监听器
                .setAudioAttributes(audioAttributes) // 设置音频属性
                .build()
        // 更新音频焦点
        audioFocusRequest?.let {
            mAudioManager?.requestAudioFocus(it)
        }
    }

    /**
     * Starts the already prepared player and re-applies a seek that did not finish before the
     * pause. It then requests focus and restarts the progress ticks.
     */
    private fun resumePlay() {
        init()
        mPlayer?.start()
        if (mSeekToDuration > 0) {
            // 恢复后seek没完成, 继续seek
            setSeek(mPlayer, mSeekToDuration)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestAudioFocus(this)
        }
        mCallback?.playState(true)
        mDeviceCallback?.playState(DEVICE_PLAY_STATE, getSuraTitle())
        handleProgressHandler(true)
    }

    private fun pausePlay() {
        init()
        mPlayer?.pause()
        mDeviceCallback?.playState(DEVICE_PAUSE_STATE, getSuraTitle())
        mCallback?.playState(false)
        handleProgressHandler(false)
    }

    /**
     * Steps back one entry in mMusicList order. In single-loop mode the first entry stays put and
     * reports playLastOrFirst(false). In loop mode index 0 wraps to size - 1, e.g. 0 becomes 113
     * in a list of 114. The pending seek is cleared so the new sura starts at 0.
     */
    private fun playPre() {
        // 切换歌曲, seek设置0
        mSeekToDuration = 0
        val currEntity = getPlayEntity(mPlayMusicId)

        if (currEntity == null) {
            LogUtils.w(TAG, "playPre currEntity is null")
            mCallback?.playState(false)
            return
        }
        val index = mMusicList.indexOf(currEntity)
        if (index == 0 && getPlayerMode()) {
            LogUtils.w(TAG, "playPre index == 0")
            mCallback?.playState(isPlaying())
            mDeviceCallback?.playState(if (isPlaying()) DEVICE_PLAY_STATE else DEVICE_PAUSE_STATE, getSuraTitle())
            mCallback?.switchMusic(mPlayMusicId, getSuraTitle())
            mCallback?.playLastOrFirst(false)
            return
        }
        mPlayMusicId = mMusicList[(index - 1).takeIf { it >= 0 } ?: (mMusicList.size - 1)].id
        LogUtils.i(TAG, "playPre MusicId ", mPlayMusicId)
        mCallback?.switchMusic(mPlayMusicId, getSuraTitle())
        setPlay(mPlayMusicId, DEVICE_PRE_STATE)
    }

    /**
     * Mirror of playPre. In single-loop mode the last entry stays put and reports
     * playLastOrFirst(true). In loop mode it wraps to index 0. The new sura is loaded with
     * DEVICE_NEXT_STATE.
     */
    private fun playNext() {
        // 切换歌曲, seek设置0
        mSeekToDuration = 0
        val currEntity = getPlayEntity(mPlayMusicId)

        if (currEntity == null) {
            LogUtils.w(TAG, "playNext currEntity is null")
            mCallback?.playState(false)
            return
        }
        val index = mMusicList.indexOf(currEntity)
        if (index == mMusicList.size - 1 && getPlayerMode()) {
            mCallback?.playState(isPlaying())
            mDeviceCallback?.playState(if (isPlaying()) DEVICE_PLAY_STATE else DEVICE_PAUSE_STATE, getSuraTitle())
            mCallback?.switchMusic(mPlayMusicId, getSuraTitle())
            mCallback?.playLastOrFirst(true)
            return
        }
        mPlayMusicId =
            mMusicList[(index + 1).takeIf { it < mMusicList.size } ?: 0].id
        LogUtils.i(TAG, "playNext MusicId ", mPlayMusicId)
        mCallback?.switchMusic(mPlayMusicId, getSuraTitle())
        setPlay(mPlayMusicId, DEVICE_NEXT_STATE)
    }

    // 失去音频焦点
    private fun audioFocusLost() {
        // Remembers whether the loss interrupted playback, so a later gain resumes only in that
        // case.
        if (isPlaying()) {
            mWasPlayingAtFocusLost = true
            pausePlay()
        } else {
            mWasPlayingAtFocusLost = false
        }
    }

    // 获取焦点
    private fun audioFocusGained() {
        // After a duck only the volume is restored, because playback never paused. After a full or
        // transient loss, playback resumes.
        if (mWasPlayingAtFocusLost) {
            if (mPrevAudioFocusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                unduckAudio()
            } else {
                resumePlay()
            }
        }
        mWasPlayingAtFocusLost = false
    }

    // 声音降低
    private fun duckAudio() {
        // Lowers both channels to 30% and records whether audio was playing. That record lets the
        // next gain restore the volume.
        mPlayer?.setVolume(0.3F, 0.3F)
        mWasPlayingAtFocusLost = isPlaying()
    }

    // 恢复声音
    private fun unduckAudio() {
        mPlayer?.setVolume(1.0F, 1.0F)
    }

    /**
     * Builds the same URL as setPlay and asks the proxy whether it is fully cached. Ids not in the
     * list return false.
     */
    fun isCache(sura: Int): Boolean {
        val musicEntity = getPlayEntity(sura)
        if (musicEntity == null) {
            LogUtils.w(TAG, "setPlay musicEntity is null")
            return false
        }
        val formattedNum = String.format(Locale.ENGLISH, "%03d", sura)
        val originalUrl = "${musicUrl}${formattedNum}.mp3"
        return ProxyVideoCacheManager.getKoranProxy().isCached(originalUrl)
    }

    fun isFloatShow() = mFloatShow

    /**
     * Stopping clears every pending message on the handler, not only the progress tick.
     */
    private fun handleProgressHandler(isPlaying: Boolean) {
        if (isPlaying) {
            mProgressHandler.post(timerRunnable)
        } else {
            mProgressHandler.removeCallbacks(timerRunnable)
            mProgressHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Loads the sura list from KoranHelper on first use. The lookup returns the entry with a
     * matching id, or null.
     */
    private fun getPlayEntity(musicId: Int): KoranBean? {
        if (CollectionUtils.isEmpty(mMusicList)) {
            mMusicList.addAll(KoranHelper.getKoranSuraConfig(mContext!!))
        }
        return mMusicList.find { it.id == musicId }
    }

    /**
     * 播放进度回调
     */
    private fun broadcastTrackProgress(progress: Int) {
        // Stores the track duration for this sura only while the cache still returns -1 for it.
        var koranPlayDuration = ReligionCacheHelper.getKoranPlayDuration(mPlayMusicId)
        if (koranPlayDuration == -1) {
            ReligionCacheHelper.saveKoranPlayDuration(mPlayMusicId, mPlayer?.duration ?: 0)
        }

        mCallback?.playbackProgress(
            progress, mPlayer?.duration ?: 0
        )
    }

    /**
     * Sends the current position while playing and reschedules itself every 300 ms. Clearing the
     * handler first keeps at most one tick queued, even when post was called repeatedly.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            if (mPlayer?.isPlaying == true) {
                val currentPosition = mPlayer!!.currentPosition
                broadcastTrackProgress(currentPosition)
            }
            mProgressHandler.removeCallbacksAndMessages(null)
            mProgressHandler.postDelayed(this, PROGRESS_UPDATE_INTERVAL)
        }
    }

    fun onCreate() {
        mSeekToDuration = 0
    }

    /**
     * Resets ids, flags and the pending seek, and stops and resets the player without releasing
     * it. It tells the watch playback is paused, then stops ticks, drops focus and detaches the
     * cache listener. The loaded sura list is kept.
     */
    fun onDestroy() {
        LogUtils.i(TAG, "destroy")
        mFloatShow = false
        mPlayMusicId = -1
        mHasSettingVolume = false
        mSeekToDuration = 0
        mPlayer?.stop()
        mPlayer?.reset()
        destroyFloat()
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendKoranPlayState(DEVICE_PAUSE_STATE))
        handleProgressHandler(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            abandonAudioFocus()
        }
        unregister()
    }

    private fun destroyFloat() {
        GlobalLiveDataManager.getInstance().koranFloatIsShow.postValue(false)
        ActivityUtils.getTopActivity()?.let {
            EasyFloat.dismiss(it)
        }
    }

    private fun unregister() {
        //移除监听
        ProxyVideoCacheManager.getKoranProxy().unregisterCacheListener(cacheProgress)
    }

    /**
     * Returns "" when no sura is selected. Otherwise it reads list position id - 1, so it relies
     * on the list being ordered so that entry id n sits at index n - 1.
     */
    fun getSuraTitle(): String {
        if (mPlayMusicId <= 0) {
            return ""
        }
        if (CollectionUtils.isEmpty(mMusicList)) {
            mMusicList.addAll(KoranHelper.getKoranSuraConfig(mContext!!))
        }

        return mMusicList[mPlayMusicId - 1].content
    }

    fun getSuraTitle(id: Int): String {
        LogUtils.i(TAG, "getSuraTitle id ", id)
        if (id <= 0) {
            return ""
        }
        if (CollectionUtils.isEmpty(mMusicList)) {
            mMusicList.addAll(KoranHelper.getKoranSuraConfig(mContext!!))
        }
        return mMusicList[id - 1].content
    }

    fun setPlayMusicId(musicId: Int) {
        mPlayMusicId = musicId
    }

    fun getPlayMusicId(): Int {
        return mPlayMusicId
    }

    /**
     * Toggles between the two modes. It returns true when the new mode is single-loop and false
     * when it is loop.
     */
    fun setKoranPlayerMode(): Boolean {
        var states = false
        mModel = if (getKoranPlayerMode() == KoranPlayerMode.SINGE_LOOPER) {
            KoranPlayerMode.LOOPER
        }  else {
            states = true
            KoranPlayerMode.SINGE_LOOPER
        }
        return states
    }

    fun setKoranPlayerMode(mode: KoranPlayerMode) {
        mModel = mode
    }

    fun getPlayerMode() = getKoranPlayerMode() == KoranPlayerMode.SINGE_LOOPER

    private fun getKoranPlayerMode() = mModel


    /**
     * 首次播放时把媒体音量设置为最大
     */
    private fun setStreamVolume() {
        if (mHasSettingVolume) {
            return
        }
        mHasSettingVolume = true
        mAudioManager?.let {
            val maxVolume = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND)
        }

        mAudioManager?.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        mAudioManager?.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
    }

    /**
     * 把媒体音量设置为最大
     */
    fun setDefaultMaxVolume() {
        // Same maximum as setStreamVolume, but with flags 0 and without the once-only guard.
        val maxVolume = mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0)
    }

    /**
     * 移除
     */
    fun remove() {
        // Detaches only the UI callback. The device callback stays attached and keeps receiving
        // state.
        mCallback = null
    }

    /**
     * Registers this manager as seek listener, so onSeekComplete clears the pending seek.
     */
    private fun setSeek(mp: MediaPlayer?, duration: Int) {
        mp?.seekTo(duration)
        mp?.setOnSeekCompleteListener(this)
    }

    override fun onSeekComplete(mp: MediaPlayer?) {
        LogUtils.i(TAG, "onSeekComplete")
        // Clearing here ends the pending seek that resumePlay and onPrepared would otherwise apply
        // again.
        mSeekToDuration = 0
        mCallback?.onSeekComplete()
        mDeviceCallback?.playState(DEVICE_PLAY_STATE, getSuraTitle())
    }

}
