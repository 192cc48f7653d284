/*
 * Stores a device through DeviceDao and opens the info page with only its mac as an extra. The
 * name and MAC rows must show what was stored, so the page looks the device up by that mac.
 */
package com.bravalia.feature.device

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.DeviceHost

/** The device info page shows the stored device that the device list hands it by its mac. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoJobTest {

    @Test
    fun showsTheStoredDevice() {
        val model = DeviceModel()
        model.mac = DeviceHost.WATCH_MAC
        model.name = "W100 Watch"
        DeviceDao.addDevice(model)
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceInfoActivity::class.java).putExtra("mac", DeviceHost.WATCH_MAC)
        val page = Robolectric.buildActivity(DeviceInfoActivity::class.java, intent).setup().get()
        // A row is read as the texts of all children of the field's parent, label then value. A
        // child that is not a TextView fails the cast.
        fun row(id: Int) = (page.requireViewById<View>(id).parent as ViewGroup).let { r -> (0 until r.childCount).map { (r.getChildAt(it) as TextView).text.toString() } }
        assertEquals(listOf("Name", "W100 Watch"), row(R.id.tv_device_name))
        assertEquals(listOf("MAC address", DeviceHost.WATCH_MAC), row(R.id.tv_device_mac))
    }
}
