/*
 * Callbacks for readiness, progress and play-state changes; AudioPlayManager delivers the progress
 * and play-state callbacks to registered listeners on the main thread.
 */
package com.bravalia.module.play

import com.bravalia.module.play.models.AudioEntity

interface AudioPlayListener {
    fun onPrepared()

    fun onProgressChange(progress: Int, duration: Int)

    fun onMusicPlayStateChange(isPlay: Boolean, entity: AudioEntity?)
}
