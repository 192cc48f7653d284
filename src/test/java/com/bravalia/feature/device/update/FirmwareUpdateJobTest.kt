package com.bravalia.feature.device.update

import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.temp.model.DeviceKeyInfo
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceHost

/** A bound SiFli watch (feature 123, as the watch's feature list marks one). */
private fun sifliWatch() {
    WatchHost.connectBoundWatch()
    val device = DeviceDao.getDevice(DeviceHost.WATCH_MAC)
    device.supports = "[123]"
    DeviceDao.addDevice(device)
}

/**
 * The update page, as the device tab's update entry opens /devicePage/update, once the connected
 * watch's equipment code has found its newer firmware. (ARouter's own start calls the support
 * library's ActivityCompat, which this build lacks: the page ARouter resolves is started here.)
 */
private fun openPage(): DeviceUpdateActivity {
    val postcard = ARouter.getInstance().build("/devicePage/update")
    LogisticsCenter.completion(postcard)
    assertEquals(DeviceUpdateActivity::class.java, postcard.destination)
    val page = Robolectric.buildActivity(DeviceUpdateActivity::class.java).setup().get()
    WatchHost.runUntil(60) { page.requireViewById<TextView>(R.id.btn_updata).isClickable }
    return page
}

/** The firmware update page: a SiFli watch below half its battery is not updated. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateJobTest {

    @Test
    fun lowBatteryWatchIsNotUpdated() {
        sifliWatch()
        // the watch's own battery report (0x91) is what the page reads
        assertEquals(80, CacheManager.getInt(DeviceKeyInfo.getBatteryKey(DeviceHost.WATCH_MAC)))
        CacheManager.saveInt(DeviceKeyInfo.getBatteryKey(DeviceHost.WATCH_MAC), 30)
        val page = openPage()
        assertFalse(page.requireViewById<TextView>(R.id.tv_status).isShown)
        page.requireViewById<TextView>(R.id.btn_updata).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page.requireViewById<TextView>(R.id.btn_updata).isClickable)
        assertFalse(page.isFinishing)
    }
}

/** The firmware update: the newer firmware is downloaded, unpacked and installed, and the page closes. */
@RunWith(RobolectricTestRunner::class)
class FirmwareInstallJobTest {

    @Test
    fun newFirmwareIsInstalled() {
        sifliWatch()
        val page = openPage()
        page.requireViewById<TextView>(R.id.btn_updata).performClick()
        WatchHost.runUntil(120) { page.isFinishing }
        assertFalse(ServiceManager.getOtaService().isInstalling())
    }
}

