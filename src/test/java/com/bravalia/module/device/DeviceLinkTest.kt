package com.bravalia.module.device

import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.device.WatchHost
import com.bravalia.module.device.lib.BleManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.DeviceHost

/**
 * The device link as the app runs it: the device service behind /device/manager/api, the stand-in
 * watch behind Robolectric's Bluetooth shadows, the backend stand-in for the bind.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceLinkTest {

    @Test
    fun newWatchIsRemovedWhenTheBackendRefusesItsLicence() {
        val watch = WatchHost.install(RuntimeEnvironment.getApplication())
        ServiceManager.getDeviceService().connectDevice(DeviceHost.WATCH_MAC)
        // the handshake reaches the device info and the licence: the app keeps the watch as a temporary device
        WatchHost.runUntil { DeviceInfoDao.getDeviceInfoModel(DeviceHost.WATCH_MAC)?.license != null }
        assertEquals(watch.license.joinToString("") { "%02X".format(it) },
            DeviceInfoDao.getDeviceInfoModel(DeviceHost.WATCH_MAC)!!.license)
        // the licence check is refused: the watch is dropped and disconnected
        WatchHost.runUntil { DeviceDao.getDevice(DeviceHost.WATCH_MAC) == null && BleManager.getInstance().connectedDevice == null }
    }
}
