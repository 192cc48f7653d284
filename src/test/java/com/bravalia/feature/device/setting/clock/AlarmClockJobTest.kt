package com.bravalia.feature.device.setting.clock

import android.widget.TimePicker
import com.bravalia.commonui.MyTitleBar
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Alarms: one added on the detail page is listed and sent to the watch (0x73: index, on, hour, minute). */
@RunWith(RobolectricTestRunner::class)
class AlarmClockJobTest {

    @Test
    fun addedAlarmReachesTheWatch() {
        val (watch, clocks) = WatchHost.connectAndOpen(ClockActivity::class.java)
        clocks.requireViewById<MyTitleBar>(R.id.m_top_bar).tvMenu.performClick()
        val started = shadowOf(clocks).nextStartedActivityForResult

        val detail = Robolectric.buildActivity(ClockDetailActivity::class.java, started.intent).setup().get()
        detail.requireViewById<TimePicker>(R.id.tp_time).apply { hour = 7; minute = 30 }
        detail.requireViewById<android.view.View>(R.id.btn_save).performClick()
        shadowOf(clocks).receiveResult(started.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)

        WatchHost.runUntil { watch.settings[0x73] != null }
        val frame = watch.settings[0x73]!!
        assertEquals(listOf(0, 1, 7, 30), frame.copyOfRange(6, 10).map { it.toInt() })
    }
}
