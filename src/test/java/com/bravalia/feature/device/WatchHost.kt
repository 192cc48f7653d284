package com.bravalia.feature.device

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.device.lib.BleManager
import com.bravalia.module.device.work.DeviceService
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceHost
import stubs.device.StandInWatch

/**
 * What the watch-feature tests share: the stand-in devices behind the device service, a watch
 * stored as bound the way the app stores one after a bind, and running the looper until a job is done.
 */
object WatchHost {

    fun install(app: Application, licensed: Boolean = true): StandInWatch {
        val watch = DeviceHost.install(app, licensed)
        // Robolectric binds no service of its own: hand over the device service's binder as Android would.
        val service = Robolectric.setupService(DeviceService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, DeviceService::class.java), ComponentName(app, DeviceService::class.java), service.onBind(null)
        )
        return watch
    }

    /** Stores the watch as bound (as a successful bind does) and connects it. */
    fun connectBoundWatch(app: Application): StandInWatch {
        val watch = install(app, licensed = false)
        val model = DeviceModel()
        model.mac = DeviceHost.WATCH_MAC
        model.bluetoothName = watch.name
        model.isTemp = false
        DeviceDao.addDevice(model)
        DeviceDao.saveLastDeviceMac(DeviceHost.WATCH_MAC)
        ServiceManager.getDeviceService().connectDevice(DeviceHost.WATCH_MAC)
        runUntil { BleManager.getInstance().connectedDevice != null && ServiceManager.getDeviceService().isConnected() }
        return watch
    }

    /** Runs the main looper, giving background calls (the backend) time, until done holds. */
    fun runUntil(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}
