/*
 * Reports the live feature as working while either LiveVideoHelper or LiveAudioHelper has
 * isWorking set, and its init does nothing.
 */
package com.bravalia.feature.livevideo

import android.content.Context

import com.bravalia.commponent.module.api.LiveService

class LiveServiceImpl : LiveService {

    override fun isWorking(): Boolean {
        return LiveVideoHelper.isWorking || LiveAudioHelper.isWorking
    }

    override fun init(context: Context) {
    }
}
