package com.bravalia.feature.health

import android.widget.TextView
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.fit.StartSteps
import com.bravalia.feature.device.WatchHost
import com.bravalia.feature.health.heart.HeartRateSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.DeviceHost

/** The heart rate page's warning settings, with the bound watch (stand-in) connected. */
@RunWith(RobolectricTestRunner::class)
class HeartRateSettingTest {

    @Test
    fun theRestingHeartRateWarningIsKeptAndSentToTheWatch() {
        val watch = WatchHost.connectBoundWatch(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(HeartRateSettingActivity::class.java).setup().get()
        val switch = screen.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.hr_warn_switch)
        switch.isPressed = true
        switch.isChecked = true
        assertEquals(1, DeviceSettingDao.getDeviceSettingModel(DeviceHost.WATCH_MAC).restingHrNotificationControl)
        // the warning order (ea .. a0, write) carries the resting control on
        WatchHost.runUntil(30) { watch.received.any { it.size > 8 && it[4] == 0xa0.toByte() && it[5] == 1.toByte() && it[8] == 1.toByte() } }
        // the upper limit is picked from the values its dialog lists
        StartSteps.press(screen.window.decorView, "150 bpm")
        StartSteps.idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        StartSteps.press(dialog, "120 bpm")
        StartSteps.press(dialog, screen.getString(android.R.string.ok))
        assertEquals(120, DeviceSettingDao.getDeviceSettingModel(DeviceHost.WATCH_MAC).restingHrNotificationMaxVal)
        assertEquals("120 bpm", screen.findViewById<TextView>(R.id.tv_heart_state01).text.toString())
    }

    /** Turned while a limit's dialog is open, the page comes back, and the dialog (its listener gone with the old page) closes. */
    @Test
    fun aTurnedPageClosesTheLimitsDialog() {
        WatchHost.connectBoundWatch(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(HeartRateSettingActivity::class.java).setup()
        screen.get().findViewById<TextView>(R.id.tv_heart_state01).performClick()
        StartSteps.idle()
        screen.recreate()
        StartSteps.idle()
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("dialog"))
    }
}
