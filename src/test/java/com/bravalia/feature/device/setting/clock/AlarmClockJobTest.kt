/*
 * Adds an alarm through the list and detail pages. The list's menu starts the detail page for a
 * result, and the detail page is built from that intent. The test sets the time, picks repeat days
 * in the dialog and saves. It then hands the detail page's result back to the list by hand, and
 * the list sends the 0x73 frame to the watch.
 */
package com.bravalia.feature.device.setting.clock

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import com.bravalia.commonui.MyTitleBar
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Alarms: one added on the detail page (its repeat row naming the days chosen) is listed and sent to the watch (0x73: index, on, hour, minute). */
@RunWith(RobolectricTestRunner::class)
class AlarmClockJobTest {

    @Test
    fun addedAlarmReachesTheWatch() {
        val (watch, clocks) = WatchHost.connectAndOpen(ClockActivity::class.java)
        clocks.requireViewById<MyTitleBar>(R.id.m_top_bar).tvMenu.performClick()
        // The same intent is used again in receiveResult below, so the result is matched to this
        // request.
        val started = shadowOf(clocks).nextStartedActivityForResult

        val detail = Robolectric.buildActivity(ClockDetailActivity::class.java, started.intent).setup().get()
        detail.requireViewById<TimePicker>(R.id.tp_time).apply { hour = 7; minute = 30 }
        // the user repeats it on Monday and Sunday, and the row names those days
        detail.requireViewById<android.view.View>(R.id.ll_repeat).performClick()
        val days = ShadowDialog.getLatestDialog() as AlertDialog
        // Rows 0 and 6 are Monday and Sunday, which the repeat row then names.
        for (day in intArrayOf(0, 6)) days.listView.performItemClick(days.listView.adapter.getView(day, null, days.listView), day, day.toLong())
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Mon、Sun", detail.requireViewById<TextView>(R.id.tv_repeat).text.toString())
        detail.requireViewById<android.view.View>(R.id.btn_save).performClick()
        // The saved alarm reaches the list only through this call, which copies the detail page's
        // result code and intent into the list.
        shadowOf(clocks).receiveResult(started.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)

        WatchHost.runUntil { watch.settings[0x73] != null }
        val frame = watch.settings[0x73]!!
        // Bytes 6 to 9 are index 0 for the first alarm, on as 1, and the 7:30 set on the picker.
        assertEquals(listOf(0, 1, 7, 30), frame.copyOfRange(6, 10).map { it.toInt() })
    }
}
