/*
 * Turns a watch music-control frame into phone media actions. Play/pause, next and previous are
 * sent as media key events, and volume up or down adjusts the music stream directly.
 */
package com.bravalia.module.device.work.analyzer

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.view.KeyEvent
import com.blankj.utilcode.util.Utils
import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.module.device.BleOrderAnalyzer

/**
 * 手表控制手机音乐（0x7c）：ab 长度 ff 7c 动作，动作 0 播放/暂停、1 下一首、2 上一首、3 音量加、4 音量减
 */
class MusicControlAnalyzer : BleOrderAnalyzer {
    private val TAG = "MusicControlAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        // Byte 5 holds the action; any value outside 0 to 4 matches no branch of the when, so
        // nothing happens.
        if (datas.size < 6 || datas[0] != 0xab || datas[4] != 0x7c) {
            return
        }
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        LogUtils.i(TAG, "music control ${datas[5]}")
        when (datas[5]) {
            0 -> mediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
            1 -> mediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_NEXT)
            2 -> mediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
            // A flags value of 0 changes the volume without showing volume UI or playing a sound.
            3 -> audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0)
            4 -> audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0)
        }
    }

    /**
     * Sends key down and then key up with the same timestamps, so the pair forms one complete
     * press of the media key.
     */
    private fun mediaKey(audioManager: AudioManager, code: Int) {
        val time = SystemClock.uptimeMillis()
        audioManager.dispatchMediaKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, code, 0))
        audioManager.dispatchMediaKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_UP, code, 0))
    }
}
