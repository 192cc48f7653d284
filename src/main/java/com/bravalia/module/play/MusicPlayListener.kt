/*
 * Callbacks a registered listener receives for playback progress, play state, preparation and
 * completion.
 */
package com.bravalia.module.play

interface MusicPlayListener {

    fun onProgressChange(progress: Int, duration: Int)

    fun onMusicPlayStateChange(isPlay: Boolean ,musicId: Long)

    fun onPrepared()

    fun onCompletion()

}
