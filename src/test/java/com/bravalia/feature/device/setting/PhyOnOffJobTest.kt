package com.bravalia.feature.device.setting

import androidx.appcompat.widget.SwitchCompat
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.DeviceHost

/** The workout prompts page: a tapped switch goes to the watch with the other three as stored. */
@RunWith(RobolectricTestRunner::class)
class PhyOnOffJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun tappedSwitchReachesTheWatch() {
        val watch = WatchHost.connectBoundWatch(app)
        val activity = Robolectric.buildActivity(PhyOnOffActivity::class.java).setup().get()
        val stopPrompt = activity.requireViewById<SwitchCompat>(R.id.m_switch3)
        val wasOn = stopPrompt.isChecked
        stopPrompt.isPressed = true
        stopPrompt.performClick()
        WatchHost.runUntil { watch.settings[0x01] != null }
        val stored = DeviceSettingDao.getDeviceSettingModel(DeviceHost.WATCH_MAC)
        val sent = watch.settings[0x01]!!
        assertArrayEquals(
            byteArrayOf(stored.autoPauseResume.toByte(), stored.startPrompt.toByte(), if (wasOn) 0 else 1, stored.keyPauseResume.toByte()),
            sent.copyOfRange(6, 10)
        )
        assertEquals(if (wasOn) 0 else 1, stored.stopPrompt)
    }
}
