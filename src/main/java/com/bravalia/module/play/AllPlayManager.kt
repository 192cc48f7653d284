/*
 * Pauses any playing audio or music, then posts true to the record event so it fires on every
 * call, whether or not anything was playing.
 */
package com.bravalia.module.play

import com.bravalia.common.EventMgr

object AllPlayManager {
    fun onPause() {
        if (AudioPlayManager.isPlaying()) {
            AudioPlayManager.playPause()
        }
        if (MusicPlayManager.isPlaying()) {
            MusicPlayManager.pause()
        }
        EventMgr.recordEvent.post(true)
    }
}
