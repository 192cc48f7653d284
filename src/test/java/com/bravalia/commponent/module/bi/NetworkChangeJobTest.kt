package com.bravalia.commponent.module.bi

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.AppConfigManager
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.data.EventData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Back on a network, the events kept while offline are uploaded and leave the local store. */
@RunWith(RobolectricTestRunner::class)
class NetworkChangeJobTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun storedEvents(): List<EventData> {
        var events: List<EventData>? = null
        HiDataManager.queryEventData(0, object : BaseCallback<List<EventData>>() {
            override fun callback(code: Int, t: List<EventData>) { events = t }
        })
        val end = System.currentTimeMillis() + 30_000
        while (events == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return events!!
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(100)
        assertTrue("timed out", done())
    }

    @Test
    fun reconnectingUploadsTheCachedEvents() {
        runBlocking {
            UserDao.saveUser(RetrofitManager.getInstance().apiAccount.register(
                BasicRequest.Register("${System.nanoTime()}bi@mail.example", "22", "YOUR_PASSWORD", "150706", "1")).data)
        }
        AppConfigManager.edit(AppConfigManager.getConfig().apply { isAgreePrivacy = true })
        // an earlier start has already cleared the first run's cache
        SPUtils.getInstance().put("PAGE_EVENT_CACHE", true)
        PageEventManager.get().onEventMessage("consent")
        PageEventManager.get().onEventMessage("device_tab", "unbind")
        PageEventManager.get().onEventMessage("device_tab", "update")
        waitFor { storedEvents().size == 2 }

        val network = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        NetWorkChangeBroadcast().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network))
        waitFor { storedEvents().isEmpty() }
    }
}
