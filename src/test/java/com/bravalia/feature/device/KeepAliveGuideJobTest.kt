/*
 * Tests two ways to the keep-alive guide. The first opens the guide directly, taps Complete and
 * then the tip's Setting, and checks that an H5 page opens on the settings address. The second
 * signs in, turns on Bluetooth, the BLE permissions and GPS, taps Home's add menu, and stores a
 * bound watch. It then follows the notification page's confirm through the wear tip and keep-alive
 * dialogs to the guide. Dialogs are found through ShadowDialog and started screens through the
 * activities' shadows.
 */
package com.bravalia.feature.device

import android.location.LocationManager
import android.os.Looper
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.feature.device.connect.DeviceConnectActivity
import com.bravalia.feature.device.dialog.KeepAliveDialog
import com.bravalia.feature.device.dialog.WearTipDialog
import com.bravalia.fit.StartSteps
import com.bravalia.fit.view.MainActivity
import com.google.android.material.tabs.TabLayout
import com.bravalia.module.h5.H5ContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The keep-alive guide: Complete asks once more, and its Setting opens the phone's keep-alive page. */
@RunWith(RobolectricTestRunner::class)
class KeepAliveGuideJobTest {

    @Test
    fun completeOffersTheSettingsPageOnceMore() {
        val guide = Robolectric.buildActivity(PhoneSystemSettingActivity::class.java).setup().get()
        guide.requireViewById<View>(R.id.bt_complete).performClick()
        val tip = ShadowDialog.getLatestDialog()
        tip.findViewById<View>(R.id.bt_setting).performClick()
        // Setting closes the tip before anything opens.
        assertTrue(!tip.isShowing)
        var opened = shadowOf(guide).nextStartedActivity
        // The start can come later off the looper, so an intent already read is kept and the queue
        // is polled until one appears.
        WatchHost.runUntil(30) { opened = opened ?: shadowOf(guide).nextStartedActivity; opened != null }
        assertEquals(H5ContainerActivity::class.java.name, opened!!.component!!.className)
        val page = Robolectric.buildActivity(H5ContainerActivity::class.java, opened).setup().get()
        // The main looper is idled so that the web view's load has run before lastLoadedUrl is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(page.mBinding.webView).lastLoadedUrl.startsWith("https://h5.vendorh5.example/wearfitpro_backstage/index.html"))
    }

    /** After a bind begun from Home's "+" (the device tab never opened), the notification page's confirm leads to the wear tip, then the keep-alive dialog, whose button opens this guide. */
    @Test
    fun afterABindFromHomeThePhoneLeadsToTheGuide() {
        StartSteps.signIn()
        StartSteps.bluetoothOn()
        shadowOf(StartSteps.app).grantPermissions(*PermissionGroup.BLE_PERMISSIONS)
        shadowOf(StartSteps.app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        val tabs = main.requireViewById<TabLayout>(com.bravalia.fit.R.id.tabLayout)
        // Waits until Home has its four tabs laid out, since the selected tab is checked later.
        WatchHost.runUntil(30) { tabs.tabCount == 4 && tabs.width > 0 }
        // "+" drops the menu; its second entry searches for devices
        main.requireViewById<View>(com.bravalia.fit.R.id.iv_add).performClick()
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_dialog)
        // measure(0, 0) uses unspecified specs; with the fixed layout after it, the menu's rows
        // get holders.
        menu.measure(0, 0); menu.layout(0, 0, 1000, 1000)
        menu.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(DeviceConnectActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // the bind itself stays behind the licence check: the watch is stored as a bind stores it
        WatchHost.connectBoundWatch()

        val intent = Intent(main, DeviceNotifyActivity::class.java).putExtra("isFirst", true)
        val notify = Robolectric.buildActivity(DeviceNotifyActivity::class.java, intent).setup()
        notify.get().requireViewById<View>(R.id.device_notify_confirm).performClick()
        WatchHost.runUntil(30) { ShadowDialog.getShownDialogs().any { it is WearTipDialog && it.isShowing } }
        val tip = ShadowDialog.getShownDialogs().last { it is WearTipDialog }
        // The confirm has also moved Home to its third tab, index 2.
        assertEquals(2, tabs.selectedTabPosition)
        tip.findViewById<TextView>(R.id.btn_confirm).performClick()
        // The last KeepAliveDialog is taken, since ShadowDialog keeps every dialog shown in the
        // test.
        val keepAlive = ShadowDialog.getShownDialogs().last { it is KeepAliveDialog }
        assertTrue(keepAlive.isShowing)
        assertEquals(main.getString(R.string.btn_setting), keepAlive.findViewById<TextView>(R.id.btn_confirm).text.toString())
        keepAlive.findViewById<TextView>(R.id.btn_confirm).performClick()
        // Started intents are drained from Home in order until the guide's is found; the assert
        // fails if none is.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == PhoneSystemSettingActivity::class.java.name })
        // Torn down innermost first, the notify page before Home.
        notify.pause().stop().destroy()
        screen.pause().stop().destroy()
    }
}
