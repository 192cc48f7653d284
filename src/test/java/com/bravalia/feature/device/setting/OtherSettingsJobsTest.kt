package com.bravalia.feature.device.setting

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import android.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import com.contrarywind.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.device.DeviceHost
import stubs.device.StandInWatch

/** Connects the bound watch and opens the page that the other-settings page's entry (viewId) starts, as the device tab reaches it. */
private fun <T : Activity> watchAndPage(viewId: Int, page: Class<T>): Pair<StandInWatch, T> {
    val watch = WatchHost.connectBoundWatch()
    return watch to fromOtherSettings(viewId, page)
}

/** Opens the page that the other-settings page's entry (viewId) starts, as the device tab reaches it. */
private fun <T : Activity> fromOtherSettings(viewId: Int, page: Class<T>): T {
    val other = Robolectric.buildActivity(DeviceOtherSettingActivity::class.java).setup().get()
    other.requireViewById<TextView>(viewId).performClick()
    val started = shadowOf(other).nextStartedActivity
    assertEquals(page.name, started.component!!.className)
    return Robolectric.buildActivity(page, started).setup().get()
}

/** Heart-rate warning: the resting switch goes to the watch (0xA0) with the stored limits beside it. */
@RunWith(RobolectricTestRunner::class)
class HrEarlyWarningJobTest {

    @Test
    fun restingSwitchReachesTheWatch() {
        val (watch, page) = watchAndPage(R.id.tv_hr_early_warning, HrEarlyWarningActivity::class.java)
        val on = WatchHost.switchByUser(page, R.id.m_switch3)
        // the connect sync may have sent the stored record before: wait for the tapped one
        WatchHost.runUntil(60) { watch.settings[0xa0]?.let { it.size == 14 && it[8].toInt() == on } == true }
        val stored = DeviceSettingDao.getDeviceSettingModel(DeviceHost.WATCH_MAC)
        assertEquals(on, stored.restingHrNotificationControl)
        assertEquals(
            listOf(stored.aerobicFitnessNotificationControl, stored.aerobicFitnessNotificationVal, on,
                stored.restingHrNotificationMinVal, stored.restingHrNotificationMaxVal),
            watch.settings[0xa0]!!.copyOfRange(6, 11).map { it.toInt() and 0xff }
        )
    }
}

/** Watch language: the chosen language goes to the watch (0x7B) and the page shows it. */
@RunWith(RobolectricTestRunner::class)
class WatchLanguageJobTest {

    @Test
    fun chosenLanguageReachesTheWatch() {
        val (watch, page) = watchAndPage(R.id.tv_language, SetLanguageActivity::class.java)
        val list = page.requireViewById<RecyclerView>(R.id.rv_language)
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // English
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Change the watch language to 英语", ask.findViewById<TextView>(android.R.id.message).text.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        WatchHost.runUntil(60) { watch.settings[0x7b] != null }
        assertEquals(1, watch.settings[0x7b]!![6].toInt())
        assertEquals("English", page.requireViewById<TextView>(R.id.tv1).text.toString())
    }
}

/** Hand-wash reminder: the switch and the chosen interval are kept for the watch and shown again. */
@RunWith(RobolectricTestRunner::class)
class HandWashJobTest {

    @Test
    fun reminderIsKeptForTheWatch() {
        val page = watchAndPage(R.id.tv_wash_hand, WashHandTiemActivity::class.java).second
        val switch = page.requireViewById<SwitchCompat>(R.id.m_switchtv1)
        if (!switch.isChecked) switch.performClick()
        page.requireViewById<android.view.View>(R.id.ll_interval_wash_time).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<WheelView>(com.bravalia.commonui.R.id.mWheelView1).currentItem = 2 // 60 s
        dialog.findViewById<TextView>(com.bravalia.commonui.R.id.tv_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val stored = DeviceSettingDao.getDeviceSettingModel(DeviceHost.WATCH_MAC)
        assertEquals(1, stored.handWashTimeSwitch)
        assertEquals(60, stored.handWashTime)
        val again = fromOtherSettings(R.id.tv_wash_hand, WashHandTiemActivity::class.java)
        assertEquals("60s", again.requireViewById<TextView>(R.id.tv_interval_wash_time).text.toString())
    }
}
