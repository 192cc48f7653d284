/*
 * Implements the health module's entry point; its init call only starts the noise playback
 * manager.
 */
package com.bravalia.feature.health

import android.content.Context
import com.bravalia.commponent.module.health.HealthService
import com.bravalia.feature.health.fatigue.WriteNoisePlayMgr

class HealthServiceImpl : HealthService {

    override fun init(content: Context) {
        WriteNoisePlayMgr.init()
    }
}
