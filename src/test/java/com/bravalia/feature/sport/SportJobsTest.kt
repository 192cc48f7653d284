package com.bravalia.feature.sport

import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.os.Looper
import com.amap.api.location.AMapLocationClient
import com.bravalia.commponent.module.data.SportData
import com.bravalia.feature.sport.manager.SportServiceManger
import com.bravalia.module.step.ISportStatusListener
import com.bravalia.module.step.SportService
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.UserDao
import com.bravalia.feature.sport.activity.SportListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sport part's jobs against the backend stand-in, each from its screen.
 */
@RunWith(RobolectricTestRunner::class)
class SportJobsTest {

    /** Runs the main looper until the condition holds (network answers arrive there). */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Before
    fun signIn() = runBlocking {
        val user = RetrofitManager.getInstance().apiAccount.register(
            BasicRequest.Register("${System.nanoTime()}sport@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
        ).data
        user.unit = 1
        UserDao.saveUser(user)
    }

    /** A workout as the app submits it: 5 km outdoor run in 25 minutes, in December 2026. */
    private fun submit(sportType: Int, startingTime: Long, distance: Int, totalTime: Int) = runBlocking {
        RetrofitManager.getInstance().apiSport.uploadSingleSport(
            System.currentTimeMillis(), mapOf(
                "dayNo" to 202612, "sportType" to sportType, "startingTime" to startingTime,
                "distance" to distance, "totalTime" to totalTime, "kcal" to 300f
            )
        )
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun historyListsWorkoutsByMonthWithTheirPace() {
        submit(256, 1_796_000_000, 5000, 1500)
        submit(258, 1_796_100_000, 20000, 3600)
        val activity = Robolectric.buildActivity(SportListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        fun layout() { list.measure(0, 0); list.layout(0, 0, 1080, 4000) }
        fun month() = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The totals, then the one month.
        awaitUntil { list.adapter!!.itemCount == 2 }
        layout()
        assertTrue(texts(list).contains("25.00 km"))

        month().findViewById<View>(R.id.month_layout)!!.performClick()
        awaitUntil { layout(); month().findViewById<android.view.ViewGroup>(R.id.record_container)!!.childCount == 2 }
        val shown = texts(month().findViewById<View>(R.id.record_container)!!)
        assertTrue(shown.toString(), shown.contains("5'00\"") && shown.contains("3'00\""))
    }

    /** The user has agreed to location and privacy; GPS is on. */
    private fun gpsOn(): android.location.LocationManager {
        val app = RuntimeEnvironment.getApplication()
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        // The system hands the bound service's binder to the app, as Android does for a local service.
        val service = Robolectric.buildService(SportService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, SportService::class.java), ComponentName(app, SportService::class.java), service.onBind(null))
        return locations
    }

    /** Northwards, 0.0003 degrees (about 33 m) every 10 s: 2 km in 600 s, 5'00" a kilometre. */
    private fun runTwoKilometres(locations: android.location.LocationManager) {
        // The location client starts off the main thread.
        Thread.sleep(500)
        val start = System.currentTimeMillis()
        for (i in 0..60) {
            val fix = Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = 30.0 + i * 0.0003; longitude = 120.0; time = start + i * 10_000L; accuracy = 5f
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            }
            shadowOf(locations).simulateLocation(fix)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        }
        val manager = SportServiceManger.getInstance()
        awaitUntil { manager.cacheSportData!!.distance > 1900 }
    }

    @Test
    fun workoutIsRecordedFromGpsWithItsKilometreSplits() {
        val locations = gpsOn()
        var created = false
        var finished: SportData? = null
        val status = object : ISportStatusListener.Stub() {
            override fun onSportCreate() { created = true }
            override fun onSportDataCreate(sportData: SportData) {}
            override fun onUnreasonableData() {}
            override fun onFinishData(sportData: SportData?) { finished = sportData }
            override fun onSportContinue() {}
            override fun onSportPause() {}
        }
        val manager = SportServiceManger.getInstance()
        manager.registerSportStatusListener(status)
        manager.bindSportService()
        awaitUntil { created }
        manager.serviceBinder!!.startLocation(256, 0)
        awaitUntil { manager.isSportRunning }
        runTwoKilometres(locations)
        manager.serviceBinder!!.stopSport()
        awaitUntil { finished != null }
        val data = finished!!
        assertEquals(256, data.type)
        assertTrue(data.distance in 1950..2050)
        assertEquals(2, data.paceList.size)
        assertTrue(data.paceList.all { it.duration in 280..320 })
        assertTrue(data.otherEntity.averagePace in 290..310)
        manager.unregisterSportStatusListener(status)
        manager.unBindSportService()
    }

    @Test
    fun motionRecordListsTheMonthAndItsRecordOpensOnTheMap() {
        val now = System.currentTimeMillis() / 1000
        val movement = com.bravalia.common.network.entity.sport.PostSportModel().apply {
            createTime = now
            fromType = "1"
            locations = "30.0,120.0;30.001,120.0;30.002,120.001"
        }
        RetrofitManager.getInstance().apiWake.uploadSportData(1, System.currentTimeMillis(), movement).blockingFirst()
        val motion = Robolectric.buildActivity(com.bravalia.fit.view.sport.motionRecord.MotionRecordActivity::class.java).setup().get()
        val months = motion.findViewById<RecyclerView>(com.bravalia.fit.R.id.recyclerView)!!
        fun layout(view: View) { view.measure(0, 0); view.layout(0, 0, 1080, 4000) }
        fun thisMonth() = months.findViewHolderForAdapterPosition(0)!!.itemView
        layout(months)
        // This month's row opens its records.
        thisMonth().findViewById<View>(com.bravalia.fit.R.id.rl_title)!!.performClick()
        fun records() = thisMonth().findViewById<RecyclerView>(com.bravalia.fit.R.id.recyclerview)!!
        awaitUntil { layout(months); layout(records()); records().childCount == 1 }
        records().getChildAt(0).performClick()
        val started = shadowOf(motion).nextStartedActivity
        assertEquals(com.bravalia.fit.view.sport.map.PathRecordActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(com.bravalia.fit.view.sport.map.PathRecordActivity::class.java, started).setup().get()
        fun map() = activity.supportFragmentManager.fragments
            .filterIsInstance<com.bravalia.fit.view.sport.map.AMapPathRecordFragment>().firstOrNull()
            ?.view as? com.amap.api.maps.MapView
        awaitUntil { map()?.map?.polylines?.firstOrNull()?.points?.size == 3 }
        // The start and the end are marked.
        assertEquals(2, map()!!.map.mapScreenMarkers.size)
    }

    @Test
    fun recordedWorkoutOpensItsDetailAndIsListedInTheHistory() {
        val locations = gpsOn()
        val app = RuntimeEnvironment.getApplication()
        val sport = Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportActivity::class.java,
            Intent(app, com.bravalia.feature.sport.activity.SportActivity::class.java).putExtra("type", 256)).setup().get()
        val manager = SportServiceManger.getInstance()
        awaitUntil { manager.isSportRunning }
        runTwoKilometres(locations)
        // The watch (or the stop button) ends the workout: the detail opens.
        manager.serviceBinder!!.stopSport()
        var started: Intent? = null
        awaitUntil { started = started ?: shadowOf(sport).nextStartedActivity; started != null }
        assertEquals(com.bravalia.feature.sport.activity.SportDetailsActivity::class.java.name, started!!.component!!.className)
        val detail = Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportDetailsActivity::class.java, started).setup().get()
        awaitUntil { detail.findViewById<TextView>(R.id.tv_distance)?.text?.toString() == "2.00" }
        // The detail submits the workout; the history lists it under its month.
        val month = com.bravalia.common.utils.DateUtil.toString(System.currentTimeMillis(), "yyyyMM").toInt()
        awaitUntil { runBlocking { RetrofitManager.getInstance().apiSport.getHistoryList(null, month).data.size } == 1 }
    }
}
