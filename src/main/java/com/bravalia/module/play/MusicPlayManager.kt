/*
 * Forwards playback commands to MusicService as explicit foreground-service intents, each made of
 * an action string plus optional extras, and reads play state straight from MusicService's static
 * members. startPlay also keeps a local copy of the playlist, which getPlayList hands out. The
 * notify methods fan callbacks out to the registered listeners by posting to the main looper, so
 * the listeners run on the main thread whichever thread reports the event. A listener stays
 * referenced until it is unregistered.
 */
package com.bravalia.module.play

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.bravalia.common.base.BaseApplication
import com.bravalia.module.play.models.MusicEntity

object MusicPlayManager {

    /**
     * 注册监听器的集合
     */
    private val listenerList = arrayListOf<MusicPlayListener>()

    /**
     * Every notify method posts through this handler, so the listenerList iteration and the
     * callbacks run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    //播放列表
    private var musicList = arrayListOf<MusicEntity>()

    fun startPlay(
        list: ArrayList<MusicEntity>,
        musicId: Long,
        albumId: Long,
        isRepeatPlay: Boolean = true
    ) {
        // The copy is needed because a caller may pass the list from getPlayList, which is
        // musicList itself; without it, clear() would empty the source, and addAll would then add
        // nothing.
        val copy = ArrayList(list)
        musicList.clear()
        musicList.addAll(copy)
        val extras = Bundle().apply {
            // The bundle carries the caller's list, not the copy.
            putParcelableArrayList("musicList", list)
            putLong("musicId", musicId)
            putLong("albumId", albumId)
            putBoolean("isRepeatPlay", isRepeatPlay)
        }
        val context = BaseApplication.getContext()
        sendIntent(context, "com.bravalia.module.play.action.START", extras)
    }

    fun playPause() {
        val context = BaseApplication.getContext()
        sendIntent(context, "com.bravalia.module.play.action.PLAY_PAUSE")
    }

    fun playContinue() {
        val context = BaseApplication.getContext()
        sendIntent(context, "com.bravalia.module.play.action.CONTINUE")
    }

    fun pause() {
        val context = BaseApplication.getContext()
        sendIntent(context, "com.bravalia.module.play.action.PAUSE")
    }

    fun stop() {
        val context = BaseApplication.getContext()
        // This sends STOP_NO_FINISH, a different action from the STOP that finishPlay sends.
        sendIntent(context, "com.bravalia.module.play.action.STOP_NO_FINISH")
    }

    fun setProgress(progress: Int) {
        val extras = Bundle().apply {
            putInt("progress", progress)
        }
        val context = BaseApplication.getContext()
        sendIntent(context, "com.bravalia.module.play.action.SET_PROGRESS", extras)
    }

    fun playNext() {
        val context = BaseApplication.getContext()
        sendIntent(context, "com.bravalia.module.play.action.NEXT")
    }

    fun playPre() {
        val context = BaseApplication.getContext()
        sendIntent(context, "com.bravalia.module.play.action.PRE")
    }

    fun registerProgressListener(listener: MusicPlayListener) {
        // The contains check keeps each listener in the list once, so registering it twice does
        // not double its callbacks.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener)
        }
    }

    fun unregisterProgressListener(listener: MusicPlayListener) {
        // Removing a listener that was never registered leaves the list unchanged.
        listenerList.remove(listener)
    }

    fun getPlayList(): ArrayList<MusicEntity> {
        // This returns the live list, not a snapshot, so a caller's changes alter the manager's
        // playlist, and a later startPlay rewrites it in place.
        return musicList
    }

    fun isPlaying(): Boolean {
        return MusicService.isPlaying
    }

    fun isInit(): Boolean {
        return MusicService.isInit
    }

    fun finishPlay() {
        val context = BaseApplication.getContext()
        sendIntent(context, "com.bravalia.module.play.action.STOP")
    }

    fun setPlayRepeat(isRepeat: Boolean) {
        MusicService.setPlayRepeat(isRepeat)
    }

    fun getPlayMusicId(): Long {
        return MusicService.playMusicId
    }

    fun getPlayAlbumId(): Long {
        return MusicService.playAlbumId
    }

    fun notifyProgress(progress: Int, duration: Int) {
        // The arguments are captured when the event is posted and delivered later, in posting
        // order.
        handler.post {
            // A listener that registers or unregisters inside this callback changes the list
            // mid-iteration, and the ArrayList iterator throws ConcurrentModificationException.
            listenerList.forEach {
                it.onProgressChange(progress, duration)
            }
        }
    }

    fun notifyPlayStateChange(isPlay: Boolean, musicId: Long) {
        handler.post {
            listenerList.forEach {
                it.onMusicPlayStateChange(isPlay, musicId)
            }
        }
    }

    fun notifyPrepared() {
        handler.post {
            listenerList.forEach {
                it.onPrepared()
            }
        }
    }

    fun notifyCompletion() {
        handler.post {
            listenerList.forEach {
                it.onCompletion()
            }
        }
    }

    private fun sendIntent(context: Context, action: String, extras: Bundle? = null) {
        val intent = Intent(context, MusicService::class.java).apply {
            this.action = action
        }
        // Extras are merged only when given, so plain commands carry the action alone.
        extras?.let {
            intent.putExtras(it)
        }
        // Any exception from starting the service is caught here, so a start that is refused drops
        // the command without telling the caller.
        try {
            ContextCompat.startForegroundService(context, intent)
        } catch (e: java.lang.Exception) {

        }
    }
}
