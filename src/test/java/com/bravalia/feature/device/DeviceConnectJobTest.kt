package com.bravalia.feature.device

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.commponent.module.device.ScanDevice
import com.bravalia.feature.device.adapter.DeviceScanAdapter
import com.bravalia.feature.device.connect.DeviceConnectActivity
import com.bravalia.module.device.lib.BleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.DeviceHost

/** Scan, connect and bind from the device tab's add entry. */
@RunWith(RobolectricTestRunner::class)
class DeviceConnectJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun scanListsTheWatchAndConnectingItEndsRefusedByTheLicenceCheck() {
        val watch = WatchHost.install(app)
        val activity = Robolectric.buildActivity(DeviceConnectActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rv_scan_device)
        val found = { (list.adapter as DeviceScanAdapter).data.indexOfFirst { it.bleName == "Stand-in Watch" } }
        WatchHost.runUntil { found() >= 0 }
        val device: ScanDevice = (list.adapter as DeviceScanAdapter).data[found()]
        assertEquals(DeviceHost.WATCH_MAC, device.mac)

        // the user taps Connect on the watch's row
        list.scrollToPosition(found())
        WatchHost.runUntil { list.findViewHolderForAdapterPosition(found()) != null }
        list.findViewHolderForAdapterPosition(found())!!.itemView.requireViewById<TextView>(R.id.tv_connect).performClick()
        val state = { activity.findViewById<TextView>(R.id.device_connect_state)?.text?.toString() }
        WatchHost.runUntil { state() == app.getString(R.string.device_connect_fail) }
        assertNull(DeviceDao.getDevice(DeviceHost.WATCH_MAC))
        // the handshake kept the licence the watch reported, and the refused watch is let go
        assertEquals(watch.license.joinToString("") { "%02X".format(it) },
            DeviceInfoDao.getDeviceInfoModel(DeviceHost.WATCH_MAC)!!.license)
        WatchHost.runUntil { BleManager.getInstance().connectedDevice == null }
    }
}
