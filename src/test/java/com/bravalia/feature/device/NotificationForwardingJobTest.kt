package com.bravalia.feature.device

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.feature.device.adapter.DeviceNotifyAdapter
import com.bravalia.fit.service.MyNotificationListenerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An app notification reaches the connected watch as a 0x72 alert under the app's message id. */
@RunWith(RobolectricTestRunner::class)
class NotificationForwardingJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appNotificationReachesTheWatch() {
        val watch = WatchHost.openNotifyPage(app).first
        val service = Robolectric.setupService(MyNotificationListenerService::class.java)
        val notification = Notification.Builder(app, "chat")
            .setContentTitle("Anna").setContentText("See you at six").build()
        service.onNotificationPosted(StatusBarNotification("com.example.chat", "com.example.chat", 1, null,
            Process.myUid(), 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis()))
        WatchHost.runUntil { WatchHost.alerts(watch).isNotEmpty() }
        assertEquals(8 to "Anna:See you at six", WatchHost.alerts(watch).last())
    }

    /** The "Other" switch, turned off, is still off when the page lists its switches again. */
    @Test
    fun theOtherSwitchKeepsItsSavedState() {
        WatchHost.installBoundWatch(app)
        fun page() = Robolectric.buildActivity(DeviceNotifyActivity::class.java).setup().get()
            .requireViewById<RecyclerView>(R.id.rv_device_notify).also { list ->
                WatchHost.runUntil { (list.adapter as DeviceNotifyAdapter).data.isNotEmpty() } }
        WatchHost.switchRow(page(), "Other", false)
        val list = page()
        val open = (list.adapter as DeviceNotifyAdapter).data.first { it.packageName == "Other" }.isOpen
        // SPUtils keeps the settings across tests: the switch goes back on for the next one
        WatchHost.switchRow(list, "Other", true)
        assertFalse(open)
    }
}
