/*
 * Shares one focus listener among many registered callbacks, held in insertion order with
 * duplicates ignored.
 */
package com.bravalia.common.utils

import android.content.Context
import android.media.AudioManager
import com.bravalia.common.base.BaseApplication

/**
 * 申请音频焦点：注册时申请，焦点得失转给注册的回调，全部注销后放弃焦点
 */
object AudioFocusUtils {

    private val callbacks = LinkedHashSet<AudioFocusCallback>()

    private val listener = AudioManager.OnAudioFocusChangeListener { change ->
        callbacks.toList().forEach {
            // Plain gain and ducking go to their methods; any other negative code counts as a
            // loss, and other positive codes are ignored.
            when (change) {
                AudioManager.AUDIOFOCUS_GAIN -> it.getGainFocus()
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> it.audioFocusLossCanDuck()
                else -> if (change < 0) it.audioFocusLoss()
            }
        }
    }

    private val audioManager: AudioManager
        get() = BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmStatic
    fun register(callback: AudioFocusCallback) {
        callbacks.add(callback)
        // Requested on every registration; an immediate grant is reported only to the new
        // callback.
        @Suppress("DEPRECATION")
        if (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        ) {
            callback.getGainFocus()
        }
    }

    @JvmStatic
    fun unregister(callback: AudioFocusCallback) {
        callbacks.remove(callback)
        @Suppress("DEPRECATION")
        if (callbacks.isEmpty()) audioManager.abandonAudioFocus(listener)
    }
}
