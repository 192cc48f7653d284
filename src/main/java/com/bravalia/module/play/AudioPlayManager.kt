/*
 * Front end for a playback service. Each control call packs its arguments into a Bundle and starts
 * AudioPlayService with an action string, while the getters read state held on that service. A
 * local copy of the play list is kept here beside what is sent to the service. The service side
 * reports back through notifyProgress and notifyPlayStateChange, which post to the main looper and
 * call every registered AudioPlayListener in registration order.
 */
package com.bravalia.module.play

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.module.play.models.AudioEntity

object AudioPlayManager {
    const val TAG = "AudioPlayManager"

    /** 顺序播放 */
    const val PLAY_MODEL_ORDER = 0

    /** 随机播放 */
    const val PLAY_MODEL_RANDOM = 1

    /** 单曲循环 */
    const val PLAY_MODEL_SINGLE = 2

    /** 监听集合 */
    private val listenerList = ArrayList<AudioPlayListener>()

    /** 用于回调到UI */
    private val handler = Handler(Looper.getMainLooper())

    /** 本地态的播放列表 */
    private var musicList = ArrayList<AudioEntity>()
    /**
     * Returns the same mutable list object, so changes made by callers alter the local play list
     * directly.
     */
    val playList: ArrayList<AudioEntity>
        get() {
            return musicList
        }

    fun getCurrentPlay() = AudioPlayService.playModel

    fun getPlayModel() = AudioPlayService.model

    fun isPlaying(): Boolean {
        return AudioPlayService.isPlaying
    }

    fun getDuration() = AudioPlayService.duration

    fun getProgress() = AudioPlayService.progress


    fun getBusinessType() = mBusinessType

    /**
     * Set on every startPlay call and reset to empty when no business type is passed.
     */
    private var mBusinessType = ""


    fun startPlay(list: ArrayList<AudioEntity>, index: Int = 0, playModel: Int = PLAY_MODEL_ORDER, businessType: String = "") {
        mBusinessType = businessType
        // The identity check matters: passing playList itself back in would clear it and then add
        // from the now-empty list, leaving it empty.
        if (list !== musicList) {
            musicList.clear()
            musicList.addAll(list)
        }
        val args = Bundle()
        // The caller's list is sent, not the local copy; by default the service also gets index 0
        // and PLAY_MODEL_ORDER.
        args.putParcelableArrayList("musicList", list)
        args.putInt("index", index)
        args.putInt("playModel", playModel)
        sendIntent(BaseApplication.getContext(), "com.bravalia.module.play.audio.action.START", args)
    }

    /**
     * @param position 当前item的Id
     * */
    fun addMusicList(list: ArrayList<AudioEntity>, position: Int = -1) {
        // Empty or null input returns before the local list or the service is touched.
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        musicList.addAll(list)
        val args = Bundle()
        args.putParcelableArrayList("musicList", list)
        // position defaults to -1 when the caller gives none; the service reads it under the
        // curPosition key.
        args.putInt("curPosition", position)
        sendIntent(BaseApplication.getContext(), "com.bravalia.module.play.audio.action.ADD_LIST", args)
    }

    /**
     * 停止播放
     * */
    fun finishPlay() {
        sendIntent(BaseApplication.getContext(), "com.bravalia.module.play.audio.action.STOP")
    }

    /**
     * 暂停播放
     * */
    fun playPause() {
        sendIntent(BaseApplication.getContext(), "com.bravalia.module.play.audio.action.PAUSE")
    }

    /**
     * 设置进展
     * */
    fun setProgress(progress: Int) {
        val args = Bundle()
        args.putInt("progress", progress)
        sendIntent(BaseApplication.getContext(), "com.bravalia.module.play.audio.action.SET_PROGRESS", args)
    }

    /**
     * 下一个
     * */
    fun playNext() {
        sendIntent(BaseApplication.getContext(), "com.bravalia.module.play.audio.action.NEXT")
    }

    /**
     * 上一个
     * */
    fun playPre() {
        sendIntent(BaseApplication.getContext(), "com.bravalia.module.play.audio.action.PRE")
    }

    /**
     * 设置播放模式
     * */
    fun setPlayModel(playModel: Int = PLAY_MODEL_ORDER) {
        val args = Bundle()
        args.putInt("playModel", playModel)
        sendIntent(BaseApplication.getContext(), "com.bravalia.module.play.audio.action.SET_MODE", args)
    }

    fun registerProgressListener(listener: AudioPlayListener) {
        // Duplicate registrations are ignored, so a listener gets at most one callback per
        // notification.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener)
        }
    }

    fun unregisterProgressListener(listener: AudioPlayListener) {
        listenerList.remove(listener)
    }

    /**
     * Used by every control call; args is optional, and finishPlay, playPause, playNext and
     * playPre send none.
     */
    private fun sendIntent(context: Context, action: String, args: Bundle? = null) {
        val intent = Intent(context, AudioPlayService::class.java)
        intent.action = action
        if (null != args) {
            intent.putExtras(args)
        }
        // 启动服务失败时忽略
        try {
            context.startService(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * 在主线程通知进度
     * @param progress 进度
     * @param duration 时长
     * */
    fun notifyProgress(progress: Int, duration: Int) {
        // Posting runs the listener loop on the main thread, so callers may report progress from a
        // worker thread; listeners receive the values captured at call time.
        handler.post {
            for (listener in listenerList) {
                listener.onProgressChange(progress, duration)
            }
        }
    }

    fun notifyPlayStateChange(isPlay: Boolean, entity: AudioEntity?) {
        // Uses the same main-thread delivery as notifyProgress; entity may be null.
        handler.post {
            for (listener in listenerList) {
                listener.onMusicPlayStateChange(isPlay, entity)
            }
        }
    }
}
