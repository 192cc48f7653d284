/*
 * Declares callbacks for a sound session: start, stop, pause and resume, decibel levels,
 * recognition and translation results with codes, record state, timeout and language changes.
 */
package com.bravalia.module.ai.simInter

import com.bravalia.common.network.entity.ai.AiLanguage

interface SoundPlayCallback {

    fun onSoundStart()

    fun onSoundStop()

    fun onSoundPause()

    fun onSoundResume()

    fun onDecibel(db: Int)

    fun onAsrResult(code: Int, result: String)

    fun onTransResult(code: Int, result: String)

    fun onRecordState(code: Int)

    fun onRecordTimeout()

    fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage)
}
