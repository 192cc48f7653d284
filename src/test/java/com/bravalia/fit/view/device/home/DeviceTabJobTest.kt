package com.bravalia.fit.view.device.home

import com.bravalia.module.ai.MainLooper
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.device.AddDevice
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.storage.AppConfigManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.commonui.dialog.CommonBottomTipDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.device.WatchHost
import com.bravalia.feature.device.dialog.DeviceUpdateDialog
import com.bravalia.fit.R
import com.bravalia.fit.view.MainActivity
import com.bravalia.module.religion.activity.ReligionActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.device.DeviceHost

/**
 * The main screen on its device tab, for a new account on which the server keeps the watch (bound
 * earlier: the bind itself stays behind the licence check).
 */
private fun deviceTab(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val api = RetrofitManager.getInstance()
    MainLooper.awaitCall {
        UserDao.saveUser(api.apiAccount.register(
            BasicRequest.Register("${System.nanoTime()}tab@mail.example", "22", "YOUR_PASSWORD", "150706", "1")).data)
        api.apiDevice.addDeviceSync(AddDevice("Stand-in Watch", "W100", "en", DeviceHost.WATCH_MAC, "", "1.0", ""))
    }
    AppConfigManager.edit(AppConfigManager.getConfig().apply { isAgreePrivacy = true })
    WatchHost.install(app, licensed = false)
    shadowOf(app).grantPermissions(*PermissionGroup.BLE_PERMISSIONS, *PermissionGroup.FILE_PERMISSIONS)
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // the user taps the device tab once the tab bar is laid out
    val tabs = main.findViewById<TabLayout>(R.id.tabLayout)!!
    WatchHost.runUntil(30) { tabs.tabCount == 4 && tabs.width > 0 }
    tabs.getTabAt(2)!!.select()
    return main
}

/** The device tab as it stands now. */
private fun MainActivity.tab() = supportFragmentManager.fragments.filterIsInstance<DeviceHomeFragment>()
    .firstOrNull { it.isResumed && it.view?.isAttachedToWindow == true }

/** The tab's first device card. */
private fun MainActivity.card() = tab()?.requireView()?.findViewById<RecyclerView>(R.id.rv_device)
    ?.apply { layout(left, top, right, bottom) }?.findViewHolderForAdapterPosition(0)?.itemView

/** Connects the watch from its card, as the user does, until the card shows its battery. */
private fun MainActivity.connectFromCard() {
    // the tab lists the watch the server keeps for this user
    WatchHost.runUntil(60) { card()?.findViewById<TextView>(R.id.tv_device_mac)?.text == DeviceHost.WATCH_MAC }
    // (a no-op when the device service has already reconnected the bound watch)
    card()!!.findViewById<View>(R.id.tv_connect)!!.performClick()
    WatchHost.runUntil(60) { card()?.findViewById<TextView>(R.id.tv_battery)?.text == "80%" }
}

/** Connects the watch from the tab's card, then taps the tab's entry and confirms the tip it asks, as the user does. */
private fun confirmOnConnectedTab(entry: Int) {
    val main = deviceTab()
    main.connectFromCard()
    main.tab()!!.requireView().findViewById<View>(entry)!!.performClick()
    ShadowDialog.getShownDialogs().last { it is CommonBottomTipDialog }
        .findViewById<View>(com.bravalia.commonui.R.id.tv_confirm)!!.performClick()
}

/** The device tab: the user's watch from the server, connected from its card, shows its battery and offers its newer firmware. */
@RunWith(RobolectricTestRunner::class)
class DeviceTabJobTest {

    @Test
    fun watchConnectedFromItsCardShowsItsBattery() {
        val main = deviceTab()
        main.connectFromCard()
        assertEquals(DeviceHost.WATCH_MAC, ServiceManager.getDeviceService().connectedDevice.mac)
        assertEquals(View.GONE, main.tab()!!.requireView().findViewById<View>(R.id.audio_notify_view)!!.visibility)
        // the update check's answer (a Retrofit callback, on the main looper) opens the update dialog
        WatchHost.runUntil(30) { ShadowDialog.getShownDialogs().any { it is DeviceUpdateDialog && it.isShowing } }
    }

    /** A watch whose features include the religion hub (134) gets its tile, which opens the hub. */
    @Test
    fun religionTileOfASupportingWatchOpensTheHub() {
        val main = deviceTab()
        main.connectFromCard()
        DeviceDao.addDevice(DeviceDao.getDevice(DeviceHost.WATCH_MAC).apply { supports = "[134]" })
        main.tab()!!.refreshViewStatus()
        val features = main.tab()!!.requireView().findViewById<RecyclerView>(R.id.rv_features)!!.apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        val religion = main.getString(R.string.religion_muslim_title)
        (0 until features.childCount).map { features.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_name)!!.text == religion }.performClick()
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == ReligionActivity::class.java.name })
    }
}

/** Unbinding from the tab: the watch is told, let go, and gone here and on the server. */
@RunWith(RobolectricTestRunner::class)
class DeviceTabUnbindJobTest {

    @Test
    fun unboundWatchIsGoneHereAndOnTheServer() {
        confirmOnConnectedTab(R.id.tv_del_device)
        WatchHost.runUntil(60) { DeviceDao.getDevice(DeviceHost.WATCH_MAC) == null && ServiceManager.getDeviceService().connectedDevice == null }
        assertEquals(0, MainLooper.awaitCall { RetrofitManager.getInstance().apiDevice.getUserDeviceList("en").data.size })
    }
}

/** Factory reset from the tab: the clear-data order, then (6 s on) the reset order, under a loading dialog. */
@RunWith(RobolectricTestRunner::class)
class DeviceTabResetJobTest {

    @Test
    fun resetClearsThenResetsTheWatchUnderALoadingDialog() {
        confirmOnConnectedTab(R.id.device_reset_layout)
        WatchHost.runUntil(30) { ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing } }
        // the reset order's write closes the dialog
        WatchHost.runUntil(60) { ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing } }
    }
}
