package com.bravalia.feature.sport

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.bravalia.commponent.module.data.SportData
import com.bravalia.feature.sport.manager.SportServiceManger
import com.bravalia.module.step.ISportStatusListener
import com.bravalia.module.step.SportService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The recording's rules that the sport screen rests on. */
@RunWith(RobolectricTestRunner::class)
class SportServiceRulesTest {

    @Test
    fun workoutStoppedWithinItsFirstMinuteIsNotKeptAndWaitsPaused() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(SportService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, SportService::class.java), ComponentName(app, SportService::class.java), service.onBind(null))
        var created = false
        var unreasonable = false
        var finished: SportData? = null
        val status = object : ISportStatusListener.Stub() {
            override fun onSportCreate() { created = true }
            override fun onSportDataCreate(sportData: SportData) {}
            override fun onUnreasonableData() { unreasonable = true }
            override fun onFinishData(sportData: SportData?) { finished = sportData }
            override fun onSportContinue() {}
            override fun onSportPause() {}
        }
        val manager = SportServiceManger.getInstance()
        manager.registerSportStatusListener(status)
        manager.bindSportService()
        awaitUntil { created }
        manager.serviceBinder!!.startStep(257, 1_765_000_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        manager.serviceBinder!!.stopSport()
        awaitUntil { unreasonable }
        // the user may still continue: the workout stays, paused
        assertTrue(manager.isSportRunning)
        assertNull(finished)
        manager.serviceBinder!!.stopUnreasonableSport()
        assertFalse(manager.isSportRunning)
        assertNull(finished)
    }
}
