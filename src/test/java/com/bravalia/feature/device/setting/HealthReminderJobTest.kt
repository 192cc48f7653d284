package com.bravalia.feature.device.setting

import androidx.appcompat.widget.SwitchCompat
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.DeviceHost

/** The health reminders page: the sedentary switch sends the whole sedentary record (0x75). */
@RunWith(RobolectricTestRunner::class)
class HealthReminderJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sedentarySwitchReachesTheWatch() {
        val watch = WatchHost.connectBoundWatch(app)
        val activity = Robolectric.buildActivity(HealthReminderActivity::class.java).setup().get()
        watch.settings.clear()
        val sit = activity.requireViewById<SwitchCompat>(R.id.m_switch_sit)
        val on = !sit.isChecked
        sit.isPressed = true
        sit.performClick()
        // the switch's record comes after any still queued from the connect sync
        WatchHost.runUntil { watch.settings[0x75]?.get(6)?.toInt() == if (on) 1 else 0 }
        val model = DeviceSettingDao.getDeviceSettingModel(DeviceHost.WATCH_MAC)
        val frame = watch.settings[0x75]!!
        assertEquals(if (on) 1 else 0, frame[6].toInt())
        assertEquals(model.sedentarinessWarnStartHour, frame[7].toInt())
        assertEquals(model.sedentarinessWarnInterval, frame[11].toInt() and 0xff)
    }
}
