package com.bravalia.feature.device.appmarket

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.BaseObserver
import com.bravalia.common.network.entity.mine.ApplicationModel
import com.bravalia.commponent.module.temp.BleNet
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import com.bravalia.feature.device.bean.DeviceApplicationModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The watch app market: the backend's apps for the watch are listed, and installing one reaches the watch (0xc9). */
@RunWith(RobolectricTestRunner::class)
class AppMarketJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun installedAppReachesTheWatch() {
        val watch = WatchHost.connectBoundWatch(app)
        // Stays null until onSuccess runs; onFail leaves it null, so the wait below then gives up
        // after runUntil's default 20 seconds.
        var apps: List<ApplicationModel>? = null
        // as the device tab loads the market tile
        BleNet().getApplicationMarketList(null, watch.name, object : BaseObserver<List<ApplicationModel>>() {
            override fun onSuccess(list: List<ApplicationModel>) { apps = list }
            override fun onFail(code: Int, message: String?) {}
        })
        WatchHost.runUntil { apps != null }
        val intent = Intent(app, ApplicationMarketActivity::class.java)
            .putExtra("deviceApplicationModel", DeviceApplicationModel(apps))
        val market = Robolectric.buildActivity(ApplicationMarketActivity::class.java, intent).setup().get()
        val list = market.requireViewById<RecyclerView>(R.id.m_recycler_view)
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(app.getString(R.string.tip_21_0819_01), row.findViewById<TextView>(R.id.tv_application_name).text.toString())
        watch.settings.clear()
        row.findViewById<TextView>(R.id.tv_install).performClick()
        // The dialog is read straight after the click, before any looper run, so its tip must
        // already be set by the click itself.
        assertEquals("Installing", ShadowDialog.getLatestDialog().findViewById<TextView>(com.bravalia.commonui.R.id.tvTip).text.toString())
        // the link's own 0xc9 (service switches, type 0 or 3) may still come after the clear
        WatchHost.runUntil { watch.settings[0xc9]?.get(5)?.toInt() == 2 }
        // Once a 0xc9 record with byte 5 equal to 2 has arrived, its byte 6 must be 1.
        assertEquals(1, watch.settings[0xc9]!![6].toInt())
    }
}
