package com.bravalia.common.network

import com.bravalia.module.ai.MainLooper
import android.os.Looper
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.UserModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.bravalia.common.network.watch.OkHttpEventListener
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.nio.file.Files

/**
 * The app's network layer (RetrofitManager, its interceptors, BaseResult and BaseObserver)
 * against the backend stand-in, pointed at it by the bravalia.backend setting.
 */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {

    /** Runs the main looper until the observer has its answer (NetworkScheduler delivers there). */
    private fun <T> await(observer: Recorder<T>) {
        val end = System.currentTimeMillis() + 10_000
        while (observer.code == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private class Recorder<T> : BaseObserver<T>() {
        var code: Int? = null
        var msg = ""
        var data: T? = null
        override fun onSuccess(data: T?) {
            this.data = data
            code = 200
        }

        override fun onFail(code: Int, msg: String) {
            this.msg = msg
            this.code = code
        }
    }

    @Test
    fun guestAccountIsRegisteredReadAndUpdatedThroughTheInterceptors() {
        BackendServer.shared()
        // A fresh manager reads the setting now, whatever an earlier test bound getInstance() to.
        val manager = RetrofitManager()
        val registered = MainLooper.awaitCall { manager.apiAccount.register(
            BasicRequest.Register("${System.nanoTime()}guest@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
        ) }
        assertTrue(registered.isSuccess)
        UserDao.saveUser(registered.data)

        // The token header interceptor names the user; the Rx call reaches BaseObserver.
        val read = Recorder<UserModel>()
        manager.apiUser.getUserInfoRx("1").compose(NetworkScheduler.compose()).subscribe(read)
        await(read)
        assertEquals(registered.data.uid, read.data!!.uid)

        // An update answers without data: HandleErrorInterceptor turns it into "".
        read.data!!.nickname = "Ann"
        val update = MainLooper.awaitCall { manager.apiUser.userAllInfoUpdate(
            read.data!!.toChangeString(UserModel.UserInfoUpdateType.NICNAME)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        ) }
        assertEquals("", update.data)
        assertEquals("Ann", MainLooper.awaitCall { manager.apiUser.getUserInfo("2") }.data.nickname)
    }

    @Test
    fun serverErrorAndUnreachableHostReachOnFail() {
        BackendServer.shared()
        val shared = System.getProperty(Host.KEY_BACKEND)
        // A server without its data files fails with HTTP 500.
        val broken = BackendServer(Files.createTempDirectory("no-data"))
        try {
            System.setProperty(Host.KEY_BACKEND, broken.start())
            val manager = RetrofitManager()
            val failed = Recorder<String>()
            manager.apiSystem.getDownloadQrCode("en").compose(NetworkScheduler.compose()).subscribe(failed)
            await(failed)
            assertEquals(-1, failed.code)
            assertTrue(failed.msg, failed.msg.contains("500"))

            broken.stop()
            val unreachable = Recorder<String>()
            manager.apiSystem.getDownloadQrCode("en").compose(NetworkScheduler.compose()).subscribe(unreachable)
            await(unreachable)
            assertEquals(-1, unreachable.code)
        } finally {
            broken.stop()
            System.setProperty(Host.KEY_BACKEND, shared)
        }
    }

    @Test
    fun aFailedRouteBeforeOneThatAnswersKeepsTheCallsMetricsListenerUntilTheCallEnds() {
        BackendServer.shared()
        val closedPort = ServerSocket(0).use { it.localPort }
        var callsListener: EventListener? = null
        var nextCallsListener: EventListener? = null
        val client = OkHttpClient.Builder()
            // The first route, a proxy nobody listens on, fails; OkHttp goes on to the direct one.
            .proxySelector(object : ProxySelector() {
                override fun select(uri: URI) =
                    listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", closedPort)), Proxy.NO_PROXY)
                override fun connectFailed(uri: URI, address: SocketAddress, ioe: IOException) {}
            })
            .eventListenerFactory { call -> OkHttpEventListener.FACTORY.create(call).also { callsListener = it } }
            // A call starting while this one runs on its second route takes a listener from the pool.
            .addNetworkInterceptor { chain ->
                nextCallsListener = OkHttpEventListener.FACTORY.create(chain.call())
                chain.proceed(chain.request())
            }
            .build()
        val response = client.newCall(Request.Builder().url(System.getProperty(Host.KEY_BACKEND)!!).build()).execute()
        response.close()
        assertNotSame(callsListener, nextCallsListener)
    }
}
