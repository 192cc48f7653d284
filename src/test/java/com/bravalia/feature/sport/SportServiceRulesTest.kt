package com.bravalia.feature.sport

import android.os.Looper
import com.bravalia.feature.sport.manager.SportServiceManger
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The recording's rules that the sport screen rests on. */
@RunWith(RobolectricTestRunner::class)
class SportServiceRulesTest {

    @Test
    fun workoutStoppedWithinItsFirstMinuteIsNotKeptAndWaitsPaused() {
        handOverSportService()
        val status = SportStatus.bound()
        val manager = SportServiceManger.getInstance()
        manager.serviceBinder!!.startStep(257, 1_765_000_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        manager.serviceBinder!!.stopSport()
        awaitUntil { status.unreasonable }
        // the user may still continue: the workout stays, paused
        assertTrue(manager.isSportRunning)
        assertNull(status.finished)
        manager.serviceBinder!!.stopUnreasonableSport()
        assertFalse(manager.isSportRunning)
        assertNull(status.finished)
    }

    @Test
    fun workoutLeftBeforeItsServiceConnectsUnbindsAndStopsIt() {
        handOverSportService()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // left by any earlier workout
        SportServiceManger.getInstance().unBindSportService()
        SportServiceManger.getInstance().bindSportService()
        SportServiceManger.getInstance().unBindSportService()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.boundServiceConnections.isEmpty())
        assertNotNull(app.nextStoppedService)
    }
}
