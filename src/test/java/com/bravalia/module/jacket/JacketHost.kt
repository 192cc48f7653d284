package com.bravalia.module.jacket

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.device.WatchHost
import com.bravalia.module.ai.MainLooper
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stubs.device.DeviceHost

/** Runs the main looper, 50 ms of its clock at a time, until the condition holds (60 s at most). */
fun until(condition: () -> Boolean) = MainLooper.runUntil(60, 50, done = condition)

/** Opens the screen that the ARouter path leads to, as the jacket's tab opens it. */
fun <T : Activity> route(path: String, type: Class<T>): ActivityController<T> {
    val postcard = ARouter.getInstance().build(path)
    LogisticsCenter.completion(postcard)
    assertEquals(type, postcard.destination)
    return Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), postcard.destination)).setup()
}

/** Stores the stand-in jacket as bound (as a successful bind does) and connects it; the caller waits for the link. */
fun connectBoundJacket(app: Application) {
    WatchHost.install(app, licensed = false)
    DeviceDao.addDevice(DeviceModel().apply {
        mac = DeviceHost.JACKET_MAC
        bluetoothName = "Stand-in Jacket"
        productId = 4
        isTemp = false
    })
    DeviceDao.saveLastDeviceMac(DeviceHost.JACKET_MAC)
    ServiceManager.getDeviceService().connectDevice(DeviceHost.JACKET_MAC)
}
