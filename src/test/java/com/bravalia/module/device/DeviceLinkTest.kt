package com.bravalia.module.device

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.device.lib.BleManager
import com.bravalia.module.device.work.DeviceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceHost
import stubs.device.StandInWatch

/**
 * The device link as the app runs it: the device service behind /device/manager/api, the stand-in
 * watch behind Robolectric's Bluetooth shadows, the backend stand-in for the bind.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceLinkTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var watch: StandInWatch

    @Before
    fun setUp() {
        watch = DeviceHost.install(app)
        // Robolectric binds no service of its own: hand over the device service's binder as Android would.
        val service = Robolectric.setupService(DeviceService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, DeviceService::class.java), ComponentName(app, DeviceService::class.java), service.onBind(null)
        )
    }

    /** Runs the main looper, giving background calls (the backend) time, until done holds. */
    private fun runUntil(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun newWatchIsRemovedWhenTheBackendRefusesItsLicence() {
        ServiceManager.getDeviceService().connectDevice(DeviceHost.WATCH_MAC)
        // the handshake reaches the device info and the licence: the app keeps the watch as a temporary device
        runUntil { DeviceInfoDao.getDeviceInfoModel(DeviceHost.WATCH_MAC)?.license != null }
        assertEquals(watch.license.joinToString("") { "%02X".format(it) },
            DeviceInfoDao.getDeviceInfoModel(DeviceHost.WATCH_MAC)!!.license)
        // the licence check is refused: the watch is dropped and disconnected
        runUntil { DeviceDao.getDevice(DeviceHost.WATCH_MAC) == null && BleManager.getInstance().connectedDevice == null }
    }
}
