package com.bravalia.feature.device

import android.app.Notification
import android.content.Intent
import android.os.Process
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.feature.device.adapter.DeviceNotifyAdapter
import com.bravalia.fit.remote.PhoneBroadcastReceiver
import com.bravalia.fit.service.MyNotificationListenerService
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.DeviceHost
import stubs.device.StandInWatch

/**
 * The watch's notification page and what it lets through: app notifications and incoming calls
 * reach the connected watch as 0x72 alerts (message id, then "title:text").
 */
@RunWith(RobolectricTestRunner::class)
class NotificationForwardingJobTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var watch: StandInWatch
    private lateinit var list: RecyclerView

    @Before
    fun setUp() {
        watch = WatchHost.connectBoundWatch(app)
        // the bound watch takes chat notifications under message id 8 (as the server lists its apps)
        val model = Gson().fromJson(
            """{"mac":"${DeviceHost.WATCH_MAC}","bluetoothName":"Stand-in Watch","messageAppList":[{"packageName":"com.example.chat","messageId":8}]}""",
            DeviceModel::class.java
        )
        DeviceDao.addDevice(model)
        val activity = Robolectric.buildActivity(DeviceNotifyActivity::class.java).setup().get()
        list = activity.requireViewById(R.id.rv_device_notify)
        WatchHost.runUntil { (list.adapter as DeviceNotifyAdapter).data.isNotEmpty() }
    }

    /** Sets the switch of the page's row for the package, as the user does. */
    private fun switchRow(packageName: String, on: Boolean) {
        val index = (list.adapter as DeviceNotifyAdapter).data.indexOfFirst { it.packageName == packageName }
        list.scrollToPosition(index)
        WatchHost.runUntil { list.findViewHolderForAdapterPosition(index) != null }
        list.findViewHolderForAdapterPosition(index)!!.itemView.requireViewById<Switch>(R.id.notify_switch).isChecked = on
    }

    /** The alerts that carry content (type 2), as message id and text. */
    private fun alerts() = watch.notifications.filter { it.size > 8 && it[7].toInt() == 2 }.map { (it[6].toInt() and 0xff) to String(it.copyOfRange(8, it.size)) }

    @Test
    fun appNotificationReachesTheWatch() {
        val service = Robolectric.setupService(MyNotificationListenerService::class.java)
        val notification = Notification.Builder(app, "chat")
            .setContentTitle("Anna").setContentText("See you at six").build()
        service.onNotificationPosted(StatusBarNotification("com.example.chat", "com.example.chat", 1, null,
            Process.myUid(), 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis()))
        WatchHost.runUntil { alerts().isNotEmpty() }
        assertEquals(8 to "Anna:See you at six", alerts().last())
    }
}
