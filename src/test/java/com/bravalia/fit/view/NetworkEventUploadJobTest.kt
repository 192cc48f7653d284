package com.bravalia.fit.view

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.blankj.utilcode.util.SPUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.data.EventData
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.fit.StartSteps
import com.bravalia.fit.StartSteps.app
import com.bravalia.fit.StartSteps.idle
import com.bravalia.fit.StartSteps.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The main screen's network receiver sends the cached page and click events to the backend. */
@RunWith(RobolectricTestRunner::class)
class NetworkEventUploadJobTest {

    /** The events kept in the local store. */
    private fun stored(): List<String> {
        var keys: List<String>? = null
        HiDataManager.queryEventData(0, object : BaseCallback<List<EventData>>() {
            override fun callback(code: Int, data: List<EventData>) {
                keys = data.map { it.optKey }
            }
        })
        waitFor { keys != null }
        return keys!!
    }

    /** The events the backend stand-in holds for the signed-in user. */
    @Suppress("UNCHECKED_CAST")
    private fun uploaded(): List<String> {
        val saved = BackendServer::class.java.getDeclaredField("saved").apply { isAccessible = true }
        val all = saved.get(BackendServer.shared()) as Map<String, List<JsonObject>>
        return all["${UserDao.getUser().uid}/events"].orEmpty().map { it.get("optKey").asString }
    }

    private fun networkChanged() {
        val network = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network))
        idle()
    }

    @Test
    fun aNetworkChangeUploadsTheCachedEvents() {
        StartSteps.signIn()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // An earlier network change has already dropped what was cached before the first one.
        SPUtils.getInstance().put("PAGE_EVENT_CACHE", true)
        val events = PageEventManager.get()
        // Over a second apart (the stand-in keeps one event a second).
        listOf("a", "b", "c").forEach {
            events.onEventMessage(it)
            Thread.sleep(1100)
        }
        waitFor { stored().size == 3 }
        networkChanged()
        waitFor { stored().isEmpty() }
        assertEquals(listOf("a", "b", "c"), uploaded().sorted())
    }
}
