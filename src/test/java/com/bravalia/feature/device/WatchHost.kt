package com.bravalia.feature.device

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.widget.Switch
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.feature.device.adapter.DeviceNotifyAdapter
import com.google.gson.Gson
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.device.lib.BleManager
import com.bravalia.module.device.work.DeviceService
import com.bravalia.module.ai.MainLooper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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

    /** The stand-in devices, with the watch stored as bound (as a successful bind stores it), not yet connected. */
    fun installBoundWatch(app: Application): StandInWatch {
        val watch = install(app, licensed = false)
        val model = DeviceModel()
        model.mac = DeviceHost.WATCH_MAC
        model.bluetoothName = watch.name
        model.isTemp = false
        DeviceDao.addDevice(model)
        DeviceDao.saveLastDeviceMac(DeviceHost.WATCH_MAC)
        return watch
    }

    /** Stores the watch as bound (as a successful bind does) and connects it. */
    fun connectBoundWatch(app: Application = RuntimeEnvironment.getApplication()): StandInWatch {
        val watch = installBoundWatch(app)
        ServiceManager.getDeviceService().connectDevice(DeviceHost.WATCH_MAC)
        runUntil { BleManager.getInstance().connectedDevice != null && ServiceManager.getDeviceService().isConnected() }
        return watch
    }

    /** Connects the bound watch and opens the page (started with the intent, when one is given) as the device tab does. */
    fun <T : Activity> connectAndOpen(page: Class<T>, intent: Intent? = null): Pair<StandInWatch, T> {
        val watch = connectBoundWatch()
        return watch to Robolectric.buildActivity(page, intent).setup().get()
    }

    /** Switches the page's switch over as the user does (pressed, as its listener asks), giving the new state as the watch's records hold it: 1 on, 0 off. */
    fun switchByUser(page: Activity, id: Int): Int {
        val switch = page.requireViewById<SwitchCompat>(id)
        val on = if (switch.isChecked) 0 else 1
        switch.isPressed = true
        switch.performClick()
        return on
    }

    /**
     * Connects the bound watch, which takes chat notifications under message id 8 (as the server
     * lists its apps), and opens its notification page: the list of its switches.
     */
    fun openNotifyPage(app: Application): Pair<StandInWatch, RecyclerView> {
        val watch = connectBoundWatch(app)
        DeviceDao.addDevice(Gson().fromJson(
            """{"mac":"${DeviceHost.WATCH_MAC}","bluetoothName":"Stand-in Watch","messageAppList":[{"packageName":"com.example.chat","messageId":8}]}""",
            DeviceModel::class.java
        ))
        val activity = Robolectric.buildActivity(DeviceNotifyActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rv_device_notify)
        runUntil { (list.adapter as DeviceNotifyAdapter).data.isNotEmpty() }
        return watch to list
    }

    /** Sets the switch of the notification page's row for the package, as the user does. */
    fun switchRow(list: RecyclerView, packageName: String, on: Boolean) {
        val index = (list.adapter as DeviceNotifyAdapter).data.indexOfFirst { it.packageName == packageName }
        list.scrollToPosition(index)
        runUntil { list.findViewHolderForAdapterPosition(index) != null }
        list.findViewHolderForAdapterPosition(index)!!.itemView.requireViewById<Switch>(R.id.notify_switch).isChecked = on
    }

    /** The 0x72 alerts that carry content (type 2), as message id and "title:text". */
    fun alerts(watch: StandInWatch) = watch.notifications.filter { it.size > 8 && it[7].toInt() == 2 }
        .map { (it[6].toInt() and 0xff) to String(it.copyOfRange(8, it.size)) }

    /** Runs the main looper, giving background calls (the backend) time, until done holds. */
    fun runUntil(seconds: Int = 20, done: () -> Boolean) = MainLooper.runUntil(seconds, 100, done = done)
}
