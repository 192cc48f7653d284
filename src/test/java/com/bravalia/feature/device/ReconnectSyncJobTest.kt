package com.bravalia.feature.device

import android.content.pm.PackageManager
import com.bravalia.common.permissions.PermissionGroup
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
        // a watch bound earlier
        val watch = WatchHost.installBoundWatch(app)
        // the user granted Bluetooth earlier
        shadowOf(app).grantPermissions(*PermissionGroup.BLE_PERMISSIONS)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)

        AppLauncher.onAgreeStart()
        WatchHost.runUntil { BleManager.getInstance().connectedDevice?.mac == DeviceHost.WATCH_MAC }
        // the health sync asks the watch for its records (0x51/0x80)
        WatchHost.runUntil { watch.received.any { it.size > 5 && it[4] == 0x51.toByte() && it[5] == 0x80.toByte() } }
    }
}
