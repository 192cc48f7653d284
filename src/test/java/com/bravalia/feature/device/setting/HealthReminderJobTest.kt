package com.bravalia.feature.device.setting

import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.device.DeviceHost

/** The health reminders page: the sedentary switch sends the whole sedentary record (0x75). */
@RunWith(RobolectricTestRunner::class)
class HealthReminderJobTest {

    @Test
    fun sedentarySwitchReachesTheWatch() {
        val (watch, activity) = WatchHost.connectAndOpen(HealthReminderActivity::class.java)
        watch.settings.clear()
        val on = WatchHost.switchByUser(activity, R.id.m_switch_sit)
        // the switch's record comes after any still queued from the connect sync
        WatchHost.runUntil { watch.settings[0x75]?.get(6)?.toInt() == on }
        val model = DeviceSettingDao.getDeviceSettingModel(DeviceHost.WATCH_MAC)
        val frame = watch.settings[0x75]!!
        assertEquals(on, frame[6].toInt())
        assertEquals(model.sedentarinessWarnStartHour, frame[7].toInt())
        assertEquals(model.sedentarinessWarnInterval, frame[11].toInt() and 0xff)
    }
}
