package com.bravalia.commponent.module.friends

import com.bravalia.module.ai.MainLooper
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.amap.api.location.AMapLocationClient
import com.bravalia.common.PreferencesUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.friend.LocationPoint
import com.bravalia.common.storage.UserDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Family sharing: the phone's location goes to the backend when it has moved or aged. */
@RunWith(RobolectricTestRunner::class)
class FamilyLocationUploadTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A signed-in guest, as the start registers one. */
    @Before
    fun signIn() = MainLooper.awaitCall {
        BackendServer.shared()
        val registered = RetrofitManager.getInstance().apiAccount.register(
            BasicRequest.Register("${System.nanoTime()}guest@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
        )
        UserDao.saveUser(registered.data)
    }

    private fun lastPosition() = PreferencesUtils.getString(UserDao.getUid() + "lastPosition")

    /** The last upload time (seconds) the backend holds for this user, once it passes the check. */
    private fun uploadedAt(check: (Long?) -> Boolean): Long? {
        val end = System.currentTimeMillis() + 10_000
        var at: Long? = null
        while (!check(at) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            at = RetrofitManager.getInstance().apiFriend.getFriendLocationTimestamp(UserDao.getUid())
                .blockingFirst().data.userLocationDates!![0].timestamp
        }
        return at
    }

    @Test
    fun startLocationUploadsThePhonesFix() {
        // What the app does once the user accepts the privacy terms, and the location permission.
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val before = System.currentTimeMillis()
        FriendHomeManager.getInstance().startLocation()
        val end = System.currentTimeMillis() + 10_000
        while (!shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).any() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A fix in Berlin, outside China, where GCJ-02 and WGS-84 are the same.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52
            longitude = 13.405
            time = System.currentTimeMillis()
        })
        shadowOf(Looper.getMainLooper()).idle()

        val at = uploadedAt { it != null }!!
        assertTrue(at >= before / 1000 && at <= System.currentTimeMillis() / 1000)
        assertTrue(lastPosition(), lastPosition()!!.startsWith("52.52,13.405,"))
        assertEquals(52.52, AMapLocationService.locationPoint.latData, 0.0)
    }

    @Test
    fun aFixIsSentOnlyWhenFarOrLate() {
        val tool = MapLocationTool.getInstance()
        val start = 1_700_000_000_000L
        tool.checkSendServer(LocationPoint(13.405, 52.52, "", start))
        assertEquals("52.52,13.405,$start", lastPosition())
        assertEquals(start / 1000, uploadedAt { it == start / 1000 })
        // About 110 m away and a minute later: kept back.
        tool.checkSendServer(LocationPoint(13.405, 52.521, "", start + 60_000))
        assertEquals("52.52,13.405,$start", lastPosition())
        // About 550 m away: sent.
        tool.checkSendServer(LocationPoint(13.405, 52.525, "", start + 120_000))
        assertEquals("52.525,13.405,${start + 120_000}", lastPosition())
        assertEquals(start / 1000 + 120, uploadedAt { it == start / 1000 + 120 })
        // In the same place after more than ten minutes: sent.
        tool.checkSendServer(LocationPoint(13.405, 52.525, "", start + 721_000))
        assertEquals("52.525,13.405,${start + 721_000}", lastPosition())
        assertEquals(start / 1000 + 721, uploadedAt { it == start / 1000 + 721 })
    }
}
