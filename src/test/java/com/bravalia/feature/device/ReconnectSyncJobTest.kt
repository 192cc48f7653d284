package com.bravalia.feature.device

import android.content.pm.PackageManager
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.fit.AppLauncher
import com.bravalia.module.device.lib.BleManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceHost

/** The device service started at launch reconnects the bound watch and starts its data sync. */
@RunWith(RobolectricTestRunner::class)
class ReconnectSyncJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun launchReconnectsTheBoundWatchAndAsksItForItsHealthData() {
        WatchHost.install(app, licensed = false)
        // the user granted Bluetooth earlier
        shadowOf(app).grantPermissions(*PermissionGroup.BLE_PERMISSIONS)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // a watch bound earlier, stored as a bind stores it
        val model = DeviceModel()
        model.mac = DeviceHost.WATCH_MAC
        model.bluetoothName = "Stand-in Watch"
        model.isTemp = false
        DeviceDao.addDevice(model)
        DeviceDao.saveLastDeviceMac(DeviceHost.WATCH_MAC)

        AppLauncher.onAgreeStart()
        WatchHost.runUntil { BleManager.getInstance().connectedDevice?.mac == DeviceHost.WATCH_MAC }
        // the health sync asks the watch for its records (0x51/0x80)
        val watch = DeviceHost.devices.getValue(DeviceHost.WATCH_MAC)
        WatchHost.runUntil { watch.received.any { it.size > 5 && it[4] == 0x51.toByte() && it[5] == 0x80.toByte() } }
    }
}
