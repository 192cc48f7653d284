/*
 * Keeps a single MusicPort from AiPortFactory, created once, and returns it to each caller.
 */
package com.bravalia.module.ai.music

import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.port.MusicPort

object CreateMusicHelper {
    private val musicPort = AiPortFactory.createMusic()

    fun getMusicPort(): MusicPort {
        return musicPort
    }

}
