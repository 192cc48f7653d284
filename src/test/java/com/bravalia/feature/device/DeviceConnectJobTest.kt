package com.bravalia.feature.device

import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.storage.UserDao
import com.blankj.utilcode.util.DeviceUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.device.ScanDevice
import com.bravalia.feature.device.adapter.DeviceScanAdapter
import com.bravalia.feature.device.connect.DeviceConnectActivity
import com.bravalia.fit.StartSteps
import com.bravalia.module.ai.MainLooper
import com.bravalia.module.device.lib.BleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.device.DeviceHost
import stubs.device.StandInHeadset

/** Scan, connect and bind from the device tab's add entry, on a phone's screen (the scan page's rows, Connect and Done are tapped where they stand). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class DeviceConnectJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun scanListsTheWatchAndConnectingItEndsRefusedByTheLicenceCheck() {
        val watch = WatchHost.install(app)
        val activity = Robolectric.buildActivity(DeviceConnectActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rv_scan_device)
        val found = { (list.adapter as DeviceScanAdapter).data.indexOfFirst { it.bleName == "Stand-in Watch" } }
        WatchHost.runUntil { found() >= 0 }
        // the scan page spans the screen, its title bar too
        val screen = activity.window.decorView.width
        assertEquals(listOf(screen, screen), listOf(R.id.title_bar, R.id.container_layout).map { activity.requireViewById<android.view.View>(it).width })
        val device: ScanDevice = (list.adapter as DeviceScanAdapter).data[found()]
        assertEquals(DeviceHost.WATCH_MAC, device.mac)

        // the user taps Connect on the watch's row: the page reads Connecting and offers no Done
        list.scrollToPosition(found())
        WatchHost.runUntil { list.findViewHolderForAdapterPosition(found()) != null }
        StartSteps.tap(list.findViewHolderForAdapterPosition(found())!!.itemView.requireViewById(R.id.tv_connect))
        val state = { activity.findViewById<TextView>(R.id.device_connect_state)?.text?.toString() }
        assertEquals(app.getString(R.string.device_connect_ing), state())
        assertFalse(StartSteps.shows(activity.window.decorView, app.getString(R.string.device_connect_done)))
        WatchHost.runUntil { state() == app.getString(R.string.device_connect_fail) }
        assertNull(DeviceDao.getDevice(DeviceHost.WATCH_MAC))
        // the handshake kept the licence the watch reported, and the refused watch is let go
        assertEquals(watch.license.joinToString("") { "%02X".format(it) },
            DeviceInfoDao.getDeviceInfoModel(DeviceHost.WATCH_MAC)!!.license)
        WatchHost.runUntil { BleManager.getInstance().connectedDevice == null }
        // its connect request: ab, length, ff, e0, 80, a new watch (0), the phone's model and the user's id, each after its length
        val name = DeviceUtils.getModel().toByteArray().take(12).toByteArray()
        val uid = (UserDao.getUser()?.uid ?: 0).toString().toByteArray()
        val body = byteArrayOf(0xe0.toByte(), 0x80.toByte(), 0, name.size.toByte()) + name + byteArrayOf(uid.size.toByte()) + uid
        assertTrue(watch.received.first { it.size > 4 && it[4] == 0xe0.toByte() }
            .contentEquals(byteArrayOf(0xab.toByte(), 0, (body.size + 1).toByte(), 0xff.toByte()) + body))
    }

    @Test
    fun scannedHeadsetBindsThroughItsOwnLinkAloneStaysLinkedOnceAndIsLetGoAtItsUnbind() {
        StartSteps.signIn()
        WatchHost.install(app)
        StandInHeadset.install(app)
        // a first scan stores the backend's device kinds; the user scans again
        val scan = Robolectric.buildActivity(DeviceConnectActivity::class.java).setup()
        val activity = scan.get()
        val restart = activity.requireViewById<TextView>(R.id.tv_restart)
        WatchHost.runUntil { restart.isShown && CacheManager.getString("cache_key_ble_info_names").isNotEmpty() }
        // the names kept for the LE scan leave the headset to the headset search
        val leNames = CacheManager.getString("cache_key_ble_names")
        assertTrue(leNames.contains("Stand-in Watch") && !leNames.contains("Stand-in Headset"))
        StartSteps.tap(restart)
        // the bonded headset is listed once, as a headset, and its Connect opens the connect page with its picture
        val list = activity.requireViewById<RecyclerView>(R.id.rv_scan_device)
        WatchHost.runUntil { restart.isShown }
        assertEquals(listOf(4), (list.adapter as DeviceScanAdapter).data.filter { it.mac == DeviceHost.HEADSET_MAC }.map { it.deviceType })
        val found = { (list.adapter as DeviceScanAdapter).data.indexOfFirst { it.mac == DeviceHost.HEADSET_MAC } }
        list.scrollToPosition(found())
        WatchHost.runUntil { list.findViewHolderForAdapterPosition(found()) != null }
        StartSteps.tap(list.findViewHolderForAdapterPosition(found())!!.itemView.requireViewById(R.id.tv_connect))
        val picture = activity.requireViewById<ImageView>(R.id.device_connect_type_iv).drawable
        assertEquals(R.drawable.img_device_connect_headset, shadowOf(picture).createdFromResId)
        val state = { activity.findViewById<TextView>(R.id.device_connect_state)?.text?.toString() }
        // bound, the looper run no faster than real time, so the headset's 8 s verification keeps its length
        MainLooper.runUntil(30, stepMs = 10, pauseMs = 10) { DeviceDao.getDevice(DeviceHost.HEADSET_MAC)?.isTemp == false && state() == app.getString(R.string.device_connect_success) }

        // the automatic reconnect's runs and a second link's verification time (8 s) go by
        val later = mutableListOf<Int>()
        val listener = OnEventListener { _, code, _ -> later.add(code) }
        ServiceManager.getDeviceService().registerListener(listener, EventType.TYPE_DEVICE_STATE)
        val end = SystemClock.uptimeMillis() + 20_000
        MainLooper.runUntil(30, 100) { SystemClock.uptimeMillis() > end }
        ServiceManager.getDeviceService().unregisterListener(listener)
        assertTrue(later.none { it == DeviceState.STATE_CONNECTING || it == DeviceState.STATE_CONNECT_FAIL || it == DeviceState.STATE_NO_CONNECTION })
        assertTrue(ServiceManager.getHeadsetService().isConnected(DeviceHost.HEADSET_MAC))
        // bound through its own link alone: nothing is linked over LE
        assertNull(BleManager.getInstance().connectedDevice)
        assertEquals(app.getString(R.string.device_connect_success), state())
        // the bound page offers Done, not the failed page's Cancel and Try again
        val page = activity.window.decorView
        assertTrue(listOf(R.string.dialog_quxiao, R.string.device_connect_retry).none { StartSteps.shows(page, app.getString(it)) })
        StartSteps.tap(activity.requireViewById(R.id.device_connect_success))
        assertTrue(activity.isFinishing)
        scan.pause().stop().destroy()

        // unbound as the headset tab does it, nothing stays linked
        val model = DeviceDao.getDevice(DeviceHost.HEADSET_MAC)!!
        DeviceDao.removeDevice(model.mac)
        ServiceManager.getDeviceService().unbind(model)
        WatchHost.runUntil { !ServiceManager.getHeadsetService().isConnected(DeviceHost.HEADSET_MAC) }
        assertNull(BleManager.getInstance().connectedDevice)
    }
}

/** The sound speaker from the scan page: listed on the first scan and on a later one (by the backend's names), and bound from its row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class SpeakerConnectJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun speakerIsListedOnTheFirstAndALaterScanAndItsConnectBindsIt() {
        StartSteps.signIn()
        WatchHost.install(app)
        val activity = Robolectric.buildActivity(DeviceConnectActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rv_scan_device)
        val found = { (list.adapter as DeviceScanAdapter).data.indexOfFirst { it.mac == DeviceHost.SOUND_MAC && it.deviceType == 1 } }
        WatchHost.runUntil { found() >= 0 }
        // the first scan stores the backend's names; the user scans again, and the speaker is listed by them
        val restart = activity.requireViewById<TextView>(R.id.tv_restart)
        WatchHost.runUntil { restart.isShown && CacheManager.getString("cache_key_ble_names").isNotEmpty() }
        StartSteps.tap(restart)
        WatchHost.runUntil { found() >= 0 }
        list.scrollToPosition(found())
        WatchHost.runUntil { list.findViewHolderForAdapterPosition(found()) != null }
        StartSteps.tap(list.findViewHolderForAdapterPosition(found())!!.itemView.requireViewById(R.id.tv_connect))
        // bound, and stored as the app stores a device, of the speaker's product
        val state = { activity.findViewById<TextView>(R.id.device_connect_state)?.text?.toString() }
        WatchHost.runUntil { state() == app.getString(R.string.device_connect_success) }
        val model = DeviceDao.getDevice(DeviceHost.SOUND_MAC)!!
        assertFalse(model.isTemp)
        assertEquals(2, model.productId)
        StartSteps.tap(activity.requireViewById(R.id.device_connect_success))
        assertTrue(activity.isFinishing)
    }
}
