/*
 * Taps one switch on the workout prompts page of a connected watch, then checks the 0x01 frame the
 * watch received against what was stored, so the page must both store the tapped value and send
 * all four switches.
 */
package com.bravalia.feature.device.setting

import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.device.DeviceHost

/** The workout prompts page: a tapped switch goes to the watch with the other three as stored. */
@RunWith(RobolectricTestRunner::class)
class PhyOnOffJobTest {

    @Test
    fun tappedSwitchReachesTheWatch() {
        val (watch, activity) = WatchHost.connectAndOpen(PhyOnOffActivity::class.java)
        val stopPrompt = WatchHost.switchByUser(activity, R.id.m_switch3)
        WatchHost.runUntil { watch.settings[0x01] != null }
        val stored = DeviceSettingDao.getDeviceSettingModel(DeviceHost.WATCH_MAC)
        val sent = watch.settings[0x01]!!
        // Bytes 6 to 9 hold the four switches in this order; only the stop prompt comes from the
        // tap, and the other three are read back from storage.
        assertArrayEquals(
            byteArrayOf(stored.autoPauseResume.toByte(), stored.startPrompt.toByte(), stopPrompt.toByte(), stored.keyPauseResume.toByte()),
            sent.copyOfRange(6, 10)
        )
        assertEquals(stopPrompt, stored.stopPrompt)
    }
}
