package com.bravalia.feature.device.dial

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.storage.UserDao
import com.bravalia.feature.device.DialInfoDetailActivity
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import kotlinx.coroutines.runBlocking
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
import stubs.device.DeviceHost

/** The dial market: browse the backend's dials, open one and install it on the watch. */
@RunWith(RobolectricTestRunner::class)
class DialMarketJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = runBlocking {
        val user = RetrofitManager.getInstance().apiAccount.register(
            BasicRequest.Register("${System.nanoTime()}dial@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
        ).data
        UserDao.saveUser(user)
        shadowOf(app).grantPermissions(*PermissionGroup.FILE_PERMISSIONS)
    }

    /** The file the backend serves for this dial, fetched as the app fetches it. */
    private fun dialFile(id: String): ByteArray {
        val url = runBlocking {
            RetrofitManager.getInstance().apiDevice.getDialUrl(DeviceHost.WATCH_MAC, id, "1", "en", "1").data
        }
        return OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()
    }

    private fun openDetail(id: String): DialInfoDetailActivity {
        val intent = Intent(app, DialInfoDetailActivity::class.java)
            .putExtra("id", id).putExtra("mac", DeviceHost.WATCH_MAC)
        val detail = Robolectric.buildActivity(DialInfoDetailActivity::class.java, intent).setup().get()
        val name = detail.requireViewById<TextView>(R.id.tv_dial_name)
        WatchHost.runUntil { name.text.isNotEmpty() }
        return detail
    }

    @Test
    fun dialIsInstalledOnTheWatch() {
        val watch = WatchHost.connectBoundWatch(app)
        val detail = openDetail("1")
        assertEquals("Plain digits", detail.requireViewById<TextView>(R.id.tv_dial_name).text.toString())
        val install = detail.requireViewById<TextView>(R.id.btn_install)
        install.performClick()
        WatchHost.runUntil(60) { watch.installedDial != null }
        assertArrayEquals(dialFile("1"), watch.installedDial)
        WatchHost.runUntil { install.text == app.getString(R.string.tip77) }
    }
}
