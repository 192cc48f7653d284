/*
 * Asks for and gives up media audio focus through the AudioFocusRequest API. requestAudioFocus
 * builds and keeps a request, and abandonAudioFocus later releases that same request. Calling
 * abandon before any request does nothing.
 */
package com.bravalia.module.play.helps

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

class OreoAudioFocusHandler(
    val context: Context,
) {

    private var audioManager: AudioManager? = null
    private var audioFocusRequest: AudioFocusRequest? = null

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun abandonAudioFocus() {
        if (audioFocusRequest != null && audioManager != null) {
            audioManager!!.abandonAudioFocusRequest(audioFocusRequest!!)
        }
    }

    fun requestAudioFocus(audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener) {
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        // Each call replaces the stored request, so abandonAudioFocus releases only the most
        // recent one.
        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(audioFocusChangeListener)
            .setAudioAttributes(attrs)
            .build()
        // Later focus changes reach the given listener, which the request holds.
        audioManager?.requestAudioFocus(audioFocusRequest!!)
    }

}
