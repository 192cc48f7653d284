package com.bravalia.feature.device.setting

import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.feature.device.WatchHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Find watch: the phone's find order rings the watch. */
@RunWith(RobolectricTestRunner::class)
class FindWatchJobTest {

    @Test
    fun findOrderRingsTheWatch() {
        val watch = WatchHost.connectBoundWatch()
        // as the device tab's find-watch entry (DeviceFeatureHelper.findBand) sends it
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().findBand())
        WatchHost.runUntil { watch.rings == 1 }
    }
}
