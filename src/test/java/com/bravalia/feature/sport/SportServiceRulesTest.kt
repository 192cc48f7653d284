/*
 * Checks three recording rules of the sport service, reached through the SportServiceManger
 * singleton: a workout stopped early is flagged and kept paused instead of finished, steps counted
 * while paused are dropped, and a bind undone before it connects also stops the service. Each test
 * first hands the service's binder to the shadow application and then binds through the manager.
 * The singleton outlives a test, so the later tests unbind first.
 */
package com.bravalia.feature.sport

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import com.bravalia.feature.sport.manager.SportServiceManger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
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
        // Moves the looper's clock 30 s, so the stop falls inside the first minute; awaitUntil
        // never moves the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        manager.serviceBinder!!.stopSport()
        awaitUntil { status.unreasonable }
        // the user may still continue: the workout stays, paused
        assertTrue(manager.isSportRunning)
        assertNull(status.finished)
        // Ending the flagged workout this way stops it without ever handing finish data to the
        // listener.
        manager.serviceBinder!!.stopUnreasonableSport()
        assertFalse(manager.isSportRunning)
        assertNull(status.finished)
    }

    @Test
    fun stepsWalkedWhilePausedAreNotCounted() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensors).addSensor(counter)
        // Each call sends one cumulative step-counter total to every registered listener, so the
        // counted steps are differences between totals.
        fun counted(total: Int) = shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(counter, floatArrayOf(total.toFloat())).build())
        // left by any earlier workout
        SportServiceManger.getInstance().unBindSportService()
        handOverSportService()
        SportStatus.bound()
        val sport = SportServiceManger.getInstance().serviceBinder!!
        sport.startStep(257, 1_765_000_000)
        counted(1000)
        counted(1040)
        sport.pauseSport()
        counted(1100)
        sport.continueSport()
        counted(1110)
        // 50 is the 40 steps from 1000 to 1040 plus the 10 from 1100 to 1110; the 60 between 1040
        // and 1100 fall in the pause.
        assertEquals(50, sport.sportCacheData.step)
        sport.stopUnreasonableSport()
    }

    @Test
    fun workoutLeftBeforeItsServiceConnectsUnbindsAndStopsIt() {
        handOverSportService()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // left by any earlier workout
        SportServiceManger.getInstance().unBindSportService()
        SportServiceManger.getInstance().bindSportService()
        SportServiceManger.getInstance().unBindSportService()
        // The shadow application posts the connection to the main looper, so idling only now means
        // the bind was undone before it connected.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.boundServiceConnections.isEmpty())
        assertNotNull(app.nextStoppedService)
    }
}
