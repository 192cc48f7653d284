package com.bravalia.feature.device.dial

import com.bravalia.module.ai.MainLooper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.FreeDeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.commponent.module.temp.BleNet
import com.bravalia.feature.device.DialInfoDetailActivity
import com.bravalia.feature.device.DialMarketActivity
import com.bravalia.feature.device.DialMoreListActivity
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.device.DeviceHost
import stubs.device.StandInWatch

/**
 * The dial market's tests share sign-in and the stored watch. Each test that links the watch runs
 * in a class of its own (the link is the process's).
 */
abstract class DialTestBase {

    protected val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = MainLooper.awaitCall {
        val user = RetrofitManager.getInstance().apiAccount.register(
            BasicRequest.Register("${System.nanoTime()}dial@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
        ).data
        UserDao.saveUser(user)
        shadowOf(app).grantPermissions(*PermissionGroup.FILE_PERMISSIONS)
    }

    /** The bound watch as the app stores it, with no link to it. */
    protected fun storedWatch() {
        val model = DeviceModel()
        model.mac = DeviceHost.WATCH_MAC
        model.code = "W100"
        model.bluetoothName = "Stand-in Watch"
        DeviceDao.addDevice(model)
        DeviceDao.saveLastDeviceMac(DeviceHost.WATCH_MAC)
    }

    /** The bound watch, stored with the kind (code) the backend gave it at its bind. */
    protected fun boundWatch(): StandInWatch {
        val watch = WatchHost.connectBoundWatch(app)
        DeviceDao.addDevice(DeviceDao.getDevice(DeviceHost.WATCH_MAC).apply { code = "W100" })
        return watch
    }

    /** The file the backend serves for this dial, fetched as the app fetches it. */
    protected fun dialFile(id: String): ByteArray {
        val url = MainLooper.awaitCall {
            RetrofitManager.getInstance().apiDevice.getDialUrl(DeviceHost.WATCH_MAC, id, "1", "en", "1").data
        }
        return OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()
    }

    protected fun openDetail(id: String): DialInfoDetailActivity {
        val intent = Intent(app, DialInfoDetailActivity::class.java)
            .putExtra("id", id).putExtra("mac", DeviceHost.WATCH_MAC)
        val detail = Robolectric.buildActivity(DialInfoDetailActivity::class.java, intent).setup().get()
        val name = detail.requireViewById<TextView>(R.id.tv_dial_name)
        WatchHost.runUntil { name.text.isNotEmpty() }
        return detail
    }
}

@RunWith(RobolectricTestRunner::class)
class DialMarketJobsTest : DialTestBase() {

    /** The device tab opens the market: its home lists the backend's groups, and a dial opened there installs on the watch. */
    @Test
    fun dialIsInstalledOnTheWatch() {
        val watch = boundWatch()
        val marketPage = Robolectric.buildActivity(DialMarketActivity::class.java, Intent(app, DialMarketActivity::class.java)).setup()
        val market = marketPage.get()
        WatchHost.runUntil { (market.findViewById<RecyclerView>(R.id.rv_dial)?.adapter?.itemCount ?: 0) > 0 }
        val groups = market.findViewById<RecyclerView>(R.id.rv_dial)!!
        groups.measure(0, 0); groups.layout(0, 0, 1000, 4000)
        val group = groups.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Classic", group.findViewById<TextView>(R.id.tv_dial_type_name).text.toString())
        // the group's "More" opens its whole list
        val more = group.findViewById<ViewGroup>(R.id.cl_more)
        assertEquals("More", (more.getChildAt(0) as TextView).text.toString())
        more.performClick()
        assertEquals(DialMoreListActivity::class.java.name, shadowOf(market).nextStartedActivity.component!!.className)
        val dials = group.findViewById<RecyclerView>(R.id.rv_dial)
        dials.measure(0, 0); dials.layout(0, 0, 1000, 2000)
        dials.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(market).nextStartedActivityForResult
        val detailPage = Robolectric.buildActivity(DialInfoDetailActivity::class.java, started.intent).setup()
        val detail = detailPage.get()
        val name = detail.requireViewById<TextView>(R.id.tv_dial_name)
        WatchHost.runUntil { name.text.isNotEmpty() }
        assertEquals("Plain digits", name.text.toString())
        val install = detail.requireViewById<TextView>(R.id.btn_install)
        install.performClick()
        WatchHost.runUntil(60) { watch.installedDial != null }
        assertArrayEquals(dialFile("1"), watch.installedDial)
        WatchHost.runUntil { install.text == app.getString(R.string.tip77) }
        detailPage.pause().stop().destroy()
        marketPage.pause().stop().destroy()
    }

    /** A category list shows a paid dial's price, and on a device the backend lists as free every dial is free. */
    @Test
    fun freeDeviceShowsPaidDialsAsFree() {
        storedWatch()
        fun tipOfPaidDial(): String {
            val intent = Intent(app, DialMoreListActivity::class.java)
                .putExtra("title", "Redeem now").putExtra("type", "14").putExtra("mac", DeviceHost.WATCH_MAC)
            val list = Robolectric.buildActivity(DialMoreListActivity::class.java, intent).setup().get()
                .requireViewById<RecyclerView>(R.id.m_recycler_view)
            WatchHost.runUntil { (list.adapter?.itemCount ?: 0) > 0 }
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Paid hands", row.findViewById<TextView>(R.id.tv_title).text.toString())
            return row.findViewById<TextView>(R.id.tv_tip).text.toString()
        }
        assertEquals("￥ 6.00", tipOfPaidDial())
        FreeDeviceDao.saveFree(DeviceHost.WATCH_MAC, true, true)
        assertEquals(app.getString(R.string.tip56), tipOfPaidDial())
    }
}

/** The membership rule for a paid dial, with the watch linked in a class of its own. */
@RunWith(RobolectricTestRunner::class)
class DialMembershipTest : DialTestBase() {

    /** A paid dial: its price shows and its file is refused until the user is a member; then it installs. */
    @Test
    fun paidDialIsRefusedUntilTheUserIsAMember() {
        val watch = boundWatch()
        val detail = openDetail("3")
        val price = detail.requireViewById<TextView>(R.id.tv_dial_price)
        assertEquals(View.VISIBLE, price.visibility)
        assertEquals("Free for members", price.text.toString())
        assertEquals("0 installs", detail.requireViewById<TextView>(R.id.tv_dial_install_num).text.toString())
        detail.requireViewById<View>(R.id.btn_install).performClick()
        WatchHost.runUntil { detail.mViewModel.dialUrlData.value == "" }
        assertEquals(app.getString(R.string.tip56), detail.requireViewById<TextView>(R.id.btn_install).text.toString())
        assertEquals(null, watch.installedDial)

        BackendServer.shared().setVip(UserDao.getToken(), System.currentTimeMillis() / 1000 + 3600)
        // the app takes the membership in with the user's info
        UserDao.saveUser(MainLooper.awaitCall { RetrofitManager.getInstance().apiUser.getUserInfo("1").data })
        val member = openDetail("3")
        assertEquals(View.GONE, member.requireViewById<View>(R.id.tv_dial_price).visibility)
        member.requireViewById<View>(R.id.btn_install).performClick()
        WatchHost.runUntil(60) { watch.installedDial != null }
        assertArrayEquals(dialFile("3"), watch.installedDial)
    }
}

/** My dials: a dial the app reported as installed is listed on the market's own tab. */
@RunWith(RobolectricTestRunner::class)
class MyDialsJobTest : DialTestBase() {

    @Test
    fun reportedDialIsListedInMyDials() {
        storedWatch()
        BleNet.installDial(1, 0, 0, "1_dial.bin", 6f, 0)
        WatchHost.runUntil {
            MainLooper.awaitCall {
                RetrofitManager.getInstance().apiDevice.getDownloadDialList("W100", "en", "Stand-in Watch", DeviceHost.WATCH_MAC, "1", "6").data
            }.isNotEmpty()
        }
        val market = Robolectric.buildActivity(DialMarketActivity::class.java, Intent(app, DialMarketActivity::class.java)).setup().get()
        WatchHost.runUntil { (market.findViewById<RecyclerView>(R.id.rv_download)?.adapter?.itemCount ?: 0) > 0 }
        val mine = market.findViewById<RecyclerView>(R.id.rv_download)!!
        mine.measure(0, 0); mine.layout(0, 0, 1000, 2000)
        assertEquals("Plain digits", mine.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
