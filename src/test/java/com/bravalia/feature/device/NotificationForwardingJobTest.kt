package com.bravalia.feature.device

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import com.bravalia.fit.service.MyNotificationListenerService
import org.junit.Assert.assertEquals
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
}
