package com.bravalia.feature.sport

import com.bravalia.module.ai.MainLooper
import android.content.Intent
import android.location.Location
import android.os.Looper
import com.amap.api.location.AMapLocationClient
import com.bravalia.commponent.module.data.SportData
import com.bravalia.feature.sport.manager.SportServiceManger
import com.bravalia.fit.StartSteps.texts
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.storage.UserDao
import com.bravalia.feature.sport.activity.SportListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The sport part's jobs against the backend stand-in, each from its screen.
 */
@RunWith(RobolectricTestRunner::class)
class SportJobsTest {

    @Before
    fun signIn() = signInNewAccount("sport")

    /** FileProvider keeps the storage paths of the run's first share, where each test has storage of its own. */
    @Before
    fun forgetSharedPaths() = (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** A workout as the app submits it, in December 2026. */
    private fun submit(sportType: Int, startingTime: Long, distance: Int, totalTime: Int) = MainLooper.awaitCall {
        RetrofitManager.getInstance().apiSport.uploadSingleSport(
            System.currentTimeMillis(), mapOf(
                "dayNo" to 202612, "sportType" to sportType, "startingTime" to startingTime,
                "distance" to distance, "totalTime" to totalTime, "kcal" to 300f
            )
        )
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
        handOverSportService()
        return locations
    }

    /**
     * An outdoor run started on the bound sport service at a whole second, taken over two kilometres;
     * its start in ms. The track's first fix is taken at the start, however long the location client
     * takes to listen.
     */
    private fun runStartedOverTwoKilometres(locations: android.location.LocationManager): Long {
        val manager = SportServiceManger.getInstance()
        val start = System.currentTimeMillis() / 1000 * 1000
        manager.serviceBinder!!.startLocation(256, start / 1000)
        awaitUntil { manager.isSportRunning }
        runTwoKilometres(locations, start)
        return start
    }

    /** The recording screen started for a sport type, once its workout runs. */
    private fun recordingScreen(type: Int) = recordingScreen(
        Intent(RuntimeEnvironment.getApplication(), com.bravalia.feature.sport.activity.SportActivity::class.java).putExtra("type", type))

    /** The recording screen started by this intent, once its workout runs. */
    private fun recordingScreen(started: Intent): org.robolectric.android.controller.ActivityController<com.bravalia.feature.sport.activity.SportActivity> {
        val screen = Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportActivity::class.java, started).setup()
        awaitUntil { SportServiceManger.getInstance().isSportRunning }
        return screen
    }

    /** Northwards, 0.0003 degrees (about 33 m) every 10 s: 2 km in 600 s, 5'00" a kilometre. */
    private fun runTwoKilometres(locations: android.location.LocationManager, start: Long = System.currentTimeMillis()) {
        // The location client starts off the main thread: the fixes go out once it listens.
        awaitUntil { shadowOf(locations).getLocationRequests(android.location.LocationManager.GPS_PROVIDER).isNotEmpty() }
        val manager = SportServiceManger.getInstance()
        for (i in 0..60) {
            val fix = Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = 30.0 + i * 0.0003; longitude = 120.0; time = start + i * 10_000L; accuracy = 5f
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            }
            shadowOf(locations).simulateLocation(fix)
            // Each fix is handed on from its own IO thread: the next goes out once this one is on the track.
            awaitUntil { manager.cacheSportData!!.let { if (i == 0) it.gpsAccuracy == 5 else it.distance >= i * 33 } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        }
    }

    @Test
    fun workoutIsRecordedFromGpsWithItsKilometreSplits() {
        val locations = gpsOn()
        val status = SportStatus.bound()
        val manager = SportServiceManger.getInstance()
        runStartedOverTwoKilometres(locations)
        manager.serviceBinder!!.stopSport()
        awaitUntil { status.finished != null }
        val data = status.finished!!
        assertEquals(256, data.type)
        assertTrue(data.distance in 1950..2050)
        assertEquals(2, data.paceList.size)
        assertTrue(data.paceList.all { it.duration in 280..320 })
        assertTrue(data.otherEntity.averagePace in 290..310)
        manager.unregisterSportStatusListener(status)
        manager.unBindSportService()
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun motionRecordListsTheMonthAndItsRecordOpensOnTheMap() {
        val now = System.currentTimeMillis() / 1000
        val movement = com.bravalia.common.network.entity.sport.PostSportModel().apply {
            createTime = now
            fromType = "1"
            locations = "30.0,120.0;30.001,120.0;30.002,120.001"
            consumeKcal = "300"
        }
        RetrofitManager.getInstance().apiWake.uploadSportData(1, System.currentTimeMillis(), movement).blockingFirst()
        val motion = Robolectric.buildActivity(com.bravalia.fit.view.sport.motionRecord.MotionRecordActivity::class.java).setup().get()
        val months = motion.findViewById<RecyclerView>(com.bravalia.fit.R.id.recyclerView)!!
        fun thisMonth() = months.findViewHolderForAdapterPosition(0)!!.itemView
        fun records() = thisMonth().findViewById<RecyclerView>(com.bravalia.fit.R.id.recyclerview)!!
        // This month opens with its record; its header, pressed, closes it and opens it again.
        awaitUntil({ com.bravalia.fit.StartSteps.idle() }) { records().isShown && records().childCount == 1 && !months.isAnimating }
        for (open in listOf(false, true)) {
            com.bravalia.fit.StartSteps.tap(thisMonth().findViewById(com.bravalia.fit.R.id.rl_title)!!)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(open, records().isShown)
        }
        com.bravalia.fit.StartSteps.tap(records().getChildAt(0))
        val started = shadowOf(motion).nextStartedActivity
        assertEquals(com.bravalia.fit.view.sport.map.PathRecordActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(com.bravalia.fit.view.sport.map.PathRecordActivity::class.java, started).setup().get()
        fun map() = activity.supportFragmentManager.fragments
            .filterIsInstance<com.bravalia.fit.view.sport.map.AMapPathRecordFragment>().firstOrNull()
            ?.view as? com.amap.api.maps.MapView
        awaitUntil { map()?.map?.polylines?.firstOrNull()?.points?.size == 3 }
        // The start and the end are marked.
        assertEquals(2, map()!!.map.mapScreenMarkers.size)
        // The sheet stands over the map and reads each row with its figures; the record has no
        // heart rate or altitude, so their rows and labels are hidden.
        val sheet = activity.findViewById<View>(com.bravalia.fit.R.id.main_layout)!!
        val screen = sheet.parent as android.view.ViewGroup
        assertTrue(map()!!.height > 0 && screen.indexOfChild(sheet) > screen.indexOfChild(activity.findViewById(com.bravalia.fit.R.id.map_layout)))
        assertEquals(listOf("Calories", "300", "kcal"), texts(activity.findViewById(com.bravalia.fit.R.id.rl_consumeKcal)!!))
        assertTrue(com.bravalia.fit.StartSteps.shows(sheet, "Calories"))
        for (label in listOf("Heart rate", "Max heart rate", "Altitude", "Total climb")) {
            assertTrue(label, !com.bravalia.fit.StartSteps.shows(sheet, label))
        }
        com.bravalia.fit.StartSteps.tap(activity.findViewById(com.bravalia.fit.R.id.iv_back)!!)
        assertTrue(activity.isFinishing)
        com.bravalia.fit.StartSteps.tap(motion.findViewById(com.bravalia.fit.R.id.back_img)!!)
        assertTrue(motion.isFinishing)
    }

    /** The path record's fastest and slowest pace show their hundredths as given, whatever float makes of them. */
    @Test
    fun paceShowsItsHundredthsAsGiven() {
        assertEquals(listOf("5'29\"", "6'00\""), listOf(5.29f, 5.999f).map { com.bravalia.fit.view.sport.map.PathRecordActivity.getTimeStr(it) })
    }

    /** Zero heart readings are missing samples: the path record's lowest and average heart rate leave them out. */
    @Test
    fun pathRecordHeartRateLeavesOutMissingReadings() {
        val activity = Robolectric.buildActivity(com.bravalia.fit.view.sport.map.PathRecordActivity::class.java).setup().get()
        val heart = listOf(0.0, 90.0, 0.0, 110.0).mapIndexed { i, bpm ->
            com.bravalia.common.network.entity.sport.SportResultModel.ChartBean().apply { x = i.toDouble(); y = bpm }
        }
        activity.javaClass.getDeclaredMethod("showLineChartHeart", List::class.java).apply { isAccessible = true }.invoke(activity, heart)
        assertEquals(listOf("110", "100", "90"), listOf(com.bravalia.fit.R.id.tv_highestHeart, com.bravalia.fit.R.id.tv_avgHeart,
            com.bravalia.fit.R.id.tv_lowestHeart).map { activity.findViewById<TextView>(it).text.toString() })
    }

    /** Two earlier months opened one after the other, before either answer comes, each get their own record. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun motionRecordFillsEachOpenedMonthWithItsOwnRecords() {
        val lastMonth = com.bravalia.common.utils.DateUtil.addMonth(System.currentTimeMillis(), -1)
        for ((month, kcal) in listOf(lastMonth to "100", com.bravalia.common.utils.DateUtil.addMonth(lastMonth, -1) to "200")) {
            RetrofitManager.getInstance().apiWake.uploadSportData(1, month, com.bravalia.common.network.entity.sport.PostSportModel().apply {
                createTime = month / 1000
                consumeKcal = kcal
            }).blockingFirst()
        }
        val motion = Robolectric.buildActivity(com.bravalia.fit.view.sport.motionRecord.MotionRecordActivity::class.java).setup().get()
        val adapter = motion.findViewById<RecyclerView>(com.bravalia.fit.R.id.recyclerView)!!.adapter as com.bravalia.fit.view.adapter.MotionRecordTimeAdapter
        awaitUntil { adapter.getItem(0).item != null }
        adapter.getViewByPosition(1, com.bravalia.fit.R.id.rl_title)!!.performClick()
        adapter.getViewByPosition(2, com.bravalia.fit.R.id.rl_title)!!.performClick()
        awaitUntil { adapter.getItem(1).item != null && adapter.getItem(2).item != null }
        assertEquals(listOf(100f, 200f), (1..2).map { adapter.getItem(it).item!!.single().consumeKcal })
        assertTrue((1..2).all { adapter.getItem(it).isShow })
    }

    @Test
    fun recordedWorkoutOpensItsDetailAndIsListedInTheHistory() {
        val locations = gpsOn()
        val screen = recordingScreen(256)
        val sport = screen.get()
        val manager = SportServiceManger.getInstance()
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
        awaitUntil { MainLooper.awaitCall { RetrofitManager.getInstance().apiSport.getHistoryList(null, month).data.size } == 1 }
        screen.destroy()
    }

    /** The sport tab as the main screen shows it, with its first page (outdoor run) created. */
    private fun sportTab(): Pair<androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.Fragment> {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, com.bravalia.fit.view.sport.TabSportFragment.newInstance()!!).commitNow()
        awaitUntil { host.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        return Pair(host, host.supportFragmentManager.findFragmentByTag("f0")!!)
    }

    private fun nextStarted(activity: android.app.Activity): Intent {
        var started: Intent? = null
        awaitUntil { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    /** On a phone's screen (1080x1920), the recording screen that the countdown starts is used by a finger's taps. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun sportTabStartsAWorkoutThroughItsCountdown() {
        gpsOn()
        // The user's records are read as the main screen sets them up: this new user has no unfinished workout to offer.
        com.bravalia.commponent.module.data.HiDataManager.setUid(UserDao.getUser()!!.uid)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACTIVITY_RECOGNITION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val (host, run) = sportTab()
        val tabs = host.findViewById<com.google.android.material.tabs.TabLayout>(com.bravalia.fit.R.id.tab_layout)
        assertEquals(listOf("Outdoor run", "Indoor run", "Outdoor walk", "Outdoor cycling"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        run.requireView().findViewById<View>(com.bravalia.fit.R.id.iv_play).performClick()
        val go = nextStarted(host)
        assertEquals(com.bravalia.feature.sport.activity.SportGoActivity::class.java.name, go.component!!.className)
        val countdown = Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportGoActivity::class.java, go).setup().get()
        // 3, 2, 1 and GO, each shown and hidden in half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val sport = shadowOf(countdown).nextStartedActivity
        assertEquals(com.bravalia.feature.sport.activity.SportActivity::class.java.name, sport.component!!.className)
        assertEquals(256, sport.getIntExtra("type", 0))
        assertTrue(countdown.isFinishing)
        val screen = recordingScreen(sport)
        val recording = screen.get()
        val manager = SportServiceManger.getInstance()
        fun tap(id: Int, heldMs: Long = 50) = com.bravalia.fit.StartSteps.tap(recording.findViewById(id), heldMs)
        fun clockRuns(): Boolean = manager.cacheSportData!!.duration.let { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); manager.cacheSportData!!.duration > it }
        tap(R.id.iv_sport_set)
        assertEquals(com.bravalia.feature.sport.activity.SportSettingActivity::class.java.name, shadowOf(recording).nextStartedActivity.component!!.className)
        tap(R.id.iv_voice)
        assertEquals(R.drawable.ic_sport_mute, shadowOf(recording.findViewById<android.widget.ImageView>(R.id.iv_voice).drawable).createdFromResId)
        // Drawn fully up by a finger, the sheet stops with its first row of figures below the top bar.
        val sheet = recording.findViewById<com.bravalia.commonui.view.SheetLayout>(R.id.sheet_layout)
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val down = android.os.SystemClock.uptimeMillis()
        val y = top(sheet) + 30f
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y - 600, MotionEvent.ACTION_UP to y - 600).forEach { (action, at) ->
            recording.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, 540f, at, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val bar = recording.findViewById<View>(R.id.top_layout)
        assertEquals(com.bravalia.commonui.view.SheetLayout.STATUS_FULL, sheet.state)
        assertTrue(top(recording.findViewById(R.id.data_1_layout)) >= top(bar) + bar.height)
        // Pause stops the workout's clock, continue restarts it; stop, held, asks whether to end a workout this short.
        tap(R.id.iv_pause)
        assertTrue(!clockRuns())
        tap(R.id.iv_continue)
        assertTrue(clockRuns())
        tap(R.id.iv_pause)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(R.id.iv_stop, heldMs = 1600)
        val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        com.bravalia.fit.StartSteps.press(ask.window!!.decorView, recording.getString(R.string.string_continue))
        assertTrue(clockRuns())
        // Locked, pause and stop are off the screen and the slide to unlock is on it.
        tap(R.id.iv_lock)
        assertTrue(!recording.findViewById<View>(R.id.pause_continue_layout).isShown && recording.findViewById<View>(R.id.unlock_layout).isShown)
        manager.serviceBinder!!.stopUnreasonableSport()
        screen.destroy()
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun sheetDrawnUpJustAfterPauseLeavesContinueToBePressed() {
        gpsOn()
        val screen = recordingScreen(256)
        val recording = screen.get()
        val manager = SportServiceManger.getInstance()
        com.bravalia.fit.StartSteps.tap(recording.findViewById(R.id.iv_pause))
        // The buttons have slid; before they are enabled again, a finger draws the sheet up.
        val sheet = recording.findViewById<View>(R.id.sheet_layout)
        val down = android.os.SystemClock.uptimeMillis()
        val y = IntArray(2).also { sheet.getLocationInWindow(it) }[1] + 30f
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y - 600, MotionEvent.ACTION_UP to y - 600).forEach { (action, at) ->
            recording.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, 540f, at, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        com.bravalia.fit.StartSteps.tap(recording.findViewById(R.id.iv_continue))
        val paused = manager.cacheSportData!!.duration
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(manager.cacheSportData!!.duration > paused)
        manager.serviceBinder!!.stopUnreasonableSport()
        screen.destroy()
    }

    @Test
    fun runPageTotalsItsCategoryInTheUsersUnit() {
        // Outdoor and indoor runs count for the run page, a ride does not: 8 km, shown in miles.
        submit(256, 1_796_000_000, 5000, 1500)
        submit(257, 1_796_100_000, 3000, 1000)
        submit(258, 1_796_200_000, 20000, 3600)
        UserDao.saveUser(UserDao.getUser().apply { unit = 2 })
        val page = sportTab().second.requireView()
        awaitUntil { page.findViewById<TextView>(com.bravalia.fit.R.id.tvValue).text.toString() == "4.97" }
        assertEquals("mi", page.findViewById<TextView>(com.bravalia.fit.R.id.tv_total_unit).text.toString())
    }

    @Test
    fun recordingScreenShowsTheMetricPickedForASlot() {
        gpsOn()
        com.bravalia.feature.device.WatchHost.connectBoundWatch()
        val screen = recordingScreen(256)
        val sport = screen.get()
        val manager = SportServiceManger.getInstance()
        fun unit(slot: Int) = sport.findViewById<TextView>(slot).text.toString()
        // With the watch on, the second slot shows its heart rate from the first second's figures, the fifth the steps, the sixth the climb.
        awaitUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }) {
            unit(R.id.data_2_unit_tv) == sport.getString(R.string.heart_rate)
        }
        assertEquals(listOf("Steps", sport.getString(R.string.sport_leijipasheng)), listOf(unit(R.id.data_5_unit_tv), unit(R.id.data_6_unit_tv)))
        sport.findViewById<View>(R.id.data_6_tv).performClick()
        val pick = shadowOf(sport).nextStartedActivity
        assertEquals(com.bravalia.feature.sport.activity.SportSelectTypeActivity::class.java.name, pick.component!!.className)
        val pickerScreen = Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportSelectTypeActivity::class.java, pick).setup()
        val picker = pickerScreen.get()
        val grid = picker.findViewById<RecyclerView>(R.id.rv_type_sport)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        // Distance, time, pace, speed, calories, heart rate, altitude, climb, descent, ...: the ninth is the descent.
        grid.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        assertTrue(picker.isFinishing)
        pickerScreen.pause().stop().destroy()
        shadowOf(sport).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // The pick stays through the next second's figures, and the closed picker is fed no more of them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(sport.getString(R.string.sport_cumulative_decline), unit(R.id.data_6_unit_tv))
        assertEquals(sport.getString(R.string.sport_cumulative_decline), picker.findViewById<TextView>(R.id.tv_unit).text.toString())
        manager.serviceBinder!!.stopUnreasonableSport()
        screen.destroy()
    }

    @Test
    fun sportPageMusicPlaysTheAlbumTakenIntoUse() {
        val (host, run) = sportTab()
        run.requireView().findViewById<View>(com.bravalia.fit.R.id.iv_music).performClick()
        val started = nextStarted(host)
        val albums = Robolectric.buildActivity(com.bravalia.feature.sport.activity.music.SportAlbumListActivity::class.java, started).setup().get()
        val dialog = albums.supportFragmentManager.findFragmentByTag("AlbumListDialog")!!
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_song_list)
        awaitUntil { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_sate).performClick()
        awaitUntil { com.bravalia.module.play.MusicPlayManager.getPlayList().size == 2 }
        assertEquals(1L, com.bravalia.common.storage.SportMusicManager.getAlbumId())
        assertEquals(listOf("Easy start", "Steady pace"), com.bravalia.module.play.MusicPlayManager.getPlayList().map { it.name })
    }

    /** A finished 2 km outdoor run in 10 minutes, its trail northwards. */
    private fun finishedRun(): SportData = SportData().apply {
        type = 256; startTime = System.currentTimeMillis() / 1000 - 700; duration = 600; distance = 2000; kcal = 120f
        otherEntity.averagePace = 300
        mLocationList = mutableListOf(com.bravalia.commponent.module.sport.LocationStatisticsEntity((0..60).map {
            com.bravalia.commponent.module.sport.LocationEntity(30.0 + it * 0.0003, 120.0, startTime + it * 10, 3.3f, 10.0, 5f)
        }))
    }

    private fun detailOf(data: SportData): com.bravalia.feature.sport.activity.SportDetailsActivity {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        com.bravalia.feature.sport.activity.SportDetailsActivity.startSportDetailActivity(host, false, data)
        return Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportDetailsActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()
    }

    /** The share page that the detail's title bar share picture opens. */
    private fun shareOf(detail: com.bravalia.feature.sport.activity.SportDetailsActivity): com.bravalia.feature.sport.activity.SportShareActivity {
        awaitUntil { detail.findViewById<android.widget.ImageView>(R.id.menu_img).drawable != null }
        detail.findViewById<View>(R.id.layout_menu_img).performClick()
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(com.bravalia.feature.sport.activity.SportShareActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportShareActivity::class.java, started).setup().get()
    }

    @Test
    fun workoutDetailSharesItsCardAsAnImage() {
        // The phone's storage holds the app's pictures.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        val share = shareOf(detailOf(finishedRun()))
        val tabs = share.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        // Trail, long image, card.
        assertEquals(3, tabs.tabCount)
        tabs.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        com.bravalia.fit.StartSteps.press(share.window.decorView, share.getString(R.string.sport_generate_preview))
        val chooser = nextStarted(share)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", send.type)
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith(".jpg"))
    }

    @Test
    fun rideSharedAsALongImageShowsItsAverageSpeedInTheUsersUnit() {
        UserDao.saveUser(UserDao.getUser().apply { unit = 2 })
        // 28.85 km/h, as the sport service keeps a ride's average speed: 17.93 mph.
        val share = shareOf(detailOf(finishedRun().apply { type = 258; otherEntity.averageSpeed = 28.85f }))
        share.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val long = share.supportFragmentManager.fragments
            .filterIsInstance<com.bravalia.feature.sport.framgent.SportShareLongFragment>().first().requireView()
        assertEquals("17.93", long.findViewById<TextView>(R.id.tv_pace_avg).text.toString())
    }

    /** The replay's map takes the saved style (satellite) and a picked one: autumn keeps the normal map. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun replayMapTakesTheSavedAndThePickedStyle() {
        com.bravalia.feature.sport.utils.CustomTrailManager.saveCustomEntity(com.bravalia.feature.sport.utils.CustomTrailEntity().apply { mapType = 1 })
        val replay = Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportDynamicTrailActivity::class.java,
            Intent().putExtra("sportData", finishedRun())).setup().get()
        val map = replay.findViewById<com.amap.api.maps.MapView>(R.id.map_view).map
        fun type() = map.javaClass.getDeclaredField("mapType").apply { isAccessible = true }.getInt(map)
        assertEquals(com.amap.api.maps.AMap.MAP_TYPE_SATELLITE, type())
        com.bravalia.fit.StartSteps.tap(replay.findViewById(R.id.tv_custom))
        com.bravalia.fit.StartSteps.tap(replay.findViewById<RecyclerView>(R.id.rv_map_style).findViewHolderForAdapterPosition(2)!!.itemView)
        com.bravalia.fit.StartSteps.tap(replay.findViewById(R.id.iv_commit))
        assertEquals(com.amap.api.maps.AMap.MAP_TYPE_NORMAL, type())
    }

    @Test
    fun paceTabListsEachKilometreAndTheFastest() {
        // 2 km: the first in 4'50", the second in 5'10", kept as the sport service keeps them (slowKmPace the shortest).
        val run = finishedRun().apply {
            paceList = mutableListOf(com.bravalia.commponent.module.sport.SportPaceEntity(startTime, 290, 1000), com.bravalia.commponent.module.sport.SportPaceEntity(startTime + 290, 310, 1000))
            otherEntity.slowKmPace = 290; otherEntity.rapidKmPace = 310
        }
        val pace = detailOf(run).supportFragmentManager.fragments
            .filterIsInstance<com.bravalia.feature.sport.framgent.SportPaceFragment>().first().requireView()
        assertEquals(2, pace.findViewById<RecyclerView>(R.id.rv_pace).adapter!!.itemCount)
        assertEquals("4'50\"", pace.findViewById<TextView>(R.id.tv_pace_max).text.toString())
    }

    @Test
    fun walkInMilesShowsItsLivePaceAMileOnTheScreenAndThePicker() {
        UserDao.saveUser(UserDao.getUser().apply { unit = 2 })
        val locations = gpsOn()
        val screen = recordingScreen(259)
        val sport = screen.get()
        val manager = SportServiceManger.getInstance()
        runTwoKilometres(locations)
        // 2 km in 10 minutes, 5'00" a kilometre: about 8'03" a mile. With no watch, slot 2 shows the pace; with one
        // on (its link outlives a test, so an earlier test's watch can be), slot 3 does, after the heart rate.
        val watchOn = com.bravalia.commponent.ServiceManager.getDeviceService().isConnected
        val (slot, slotUnit) = if (watchOn) R.id.data_3_tv to R.id.data_3_unit_tv else R.id.data_2_tv to R.id.data_2_unit_tv
        fun seconds(pace: TextView) = pace.text.toString().let { it.substringBefore("'").toInt() * 60 + it.substring(it.indexOf("'") + 1, it.length - 1).toInt() }
        val pace = sport.findViewById<TextView>(slot)
        awaitUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }) { pace.text.contains("'") }
        assertTrue(pace.text.toString(), seconds(pace) in 465..500)
        pace.performClick()
        val pick = shadowOf(sport).nextStartedActivity
        val picker = Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportSelectTypeActivity::class.java, pick).setup().get()
        assertTrue(seconds(picker.findViewById(R.id.tv_val)) in 465..500)
        // The speed picked there (the fourth) reads in mph, about 7.4, on the picker as in the slot it then fills.
        val grid = picker.findViewById<RecyclerView>(R.id.rv_type_sport)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(sport).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals(sport.getString(R.string.sport_real_time_speed), sport.findViewById<TextView>(slotUnit).text.toString())
        assertEquals(sport.findViewById<TextView>(slot).text.toString(), picker.findViewById<TextView>(R.id.tv_val).text.toString())
        manager.serviceBinder!!.stopUnreasonableSport()
        screen.destroy()
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun trailPageReplaysTheWorkoutAndAsksToRecordTheScreen() {
        // The phone's storage holds the music's cache and the clips.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        val detail = detailOf(finishedRun())
        val trail = detail.supportFragmentManager.fragments
            .filterIsInstance<com.bravalia.feature.sport.framgent.SportTrailFragment>().first()
        trail.requireView().findViewById<View>(R.id.tv_trail).performClick()
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(com.bravalia.feature.sport.activity.SportDynamicTrailActivity::class.java.name, started.component!!.className)
        val replay = Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportDynamicTrailActivity::class.java, started).setup().get()
        assertEquals("2.00", replay.findViewById<TextView>(R.id.tv_km).text.toString())
        // The map fills the page behind the figures.
        assertEquals(replay.window.decorView.height, replay.findViewById<View>(R.id.map_view).height)
        // Customise opens the styles; back closes them and stays on the page.
        val styles = replay.findViewById<View>(R.id.ll_bottom)
        com.bravalia.fit.StartSteps.tap(replay.findViewById(R.id.tv_custom))
        assertTrue(com.bravalia.fit.StartSteps.shows(styles, "Satellite"))
        com.bravalia.fit.StartSteps.tap(replay.findViewById(R.id.iv_back))
        assertEquals(View.GONE, styles.visibility)
        assertTrue(!replay.isFinishing)
        // The satellite map and the backend's second track, confirmed, are kept for the replay.
        com.bravalia.fit.StartSteps.tap(replay.findViewById(R.id.tv_custom))
        com.bravalia.fit.StartSteps.tap(replay.findViewById<RecyclerView>(R.id.rv_map_style).findViewHolderForAdapterPosition(1)!!.itemView)
        val music = replay.findViewById<RecyclerView>(R.id.rv_music)
        assertEquals(listOf(replay.getString(R.string.no_music), "Morning trail", "Hill climb", "Cool down"), texts(music))
        com.bravalia.fit.StartSteps.tap(music.findViewHolderForAdapterPosition(2)!!.itemView)
        com.bravalia.fit.StartSteps.tap(replay.findViewById(R.id.iv_commit))
        assertEquals(View.GONE, styles.visibility)
        assertEquals(1, com.bravalia.feature.sport.utils.CustomTrailManager.customEntity.mapType)
        val track = com.bravalia.feature.sport.utils.CustomTrailManager.customEntity.musicUrl
        assertTrue(track, track.endsWith("/movementMusic/2.m4a"))
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        var player: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        // The replay is filmed: the system is asked for the screen.
        com.bravalia.fit.StartSteps.tap(replay.findViewById(R.id.ll_play))
        val capture = shadowOf(replay).nextStartedActivity
        val projection = replay.getSystemService(android.media.projection.MediaProjectionManager::class.java)
        assertEquals(projection.createScreenCaptureIntent().component, capture.component)
        // Granted, the screen is filmed while the trail is drawn.
        shadowOf(replay).receiveResult(capture, android.app.Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val recording = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(com.bravalia.module.record.ScreenRecordService::class.java.name, recording.component!!.className)
        assertTrue(recording.getStringExtra("path")!!.endsWith(".mp4"))
        // The track plays through the music proxy, which keeps its file meanwhile.
        awaitUntil { player?.state == ShadowMediaPlayer.State.STARTED }
        assertEquals(DataSource.toDataSource(track), player!!.dataSource)
        val kept = com.bravalia.common.ProxyVideoCacheManager.getMusicProxy().getCacheFile(track)
        awaitUntil { kept.isFile }
        // Filming started, the trail is drawn out to its end, the camera following, with its km and end marks; then
        // the page's figures come back. The line grows on a 25 ms RxJava timer for 15.1 s of real time while the marker
        // moves 12 s on the main looper, whose clock Robolectric runs on with each frame, in whatever real time the
        // machine takes: on a slow machine the timer ended first and the line stopped short. Both clocks go on here
        // together, 80 ms a turn, the frames with them.
        val rxClock = io.reactivex.schedulers.TestScheduler()
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { rxClock }
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val recorder = recording.getParcelableExtra<android.os.ResultReceiver>("listener")!!
        recorder.send(android.app.Activity.RESULT_OK, android.os.Bundle().apply { putInt(com.bravalia.module.record.Constants.ON_START_KEY, com.bravalia.module.record.Constants.ON_START) })
        val due = android.os.SystemClock.uptimeMillis() + 20_000
        try {
            while (!replay.findViewById<View>(R.id.iv_back).isShown && android.os.SystemClock.uptimeMillis() < due) {
                rxClock.advanceTimeBy(80, java.util.concurrent.TimeUnit.MILLISECONDS)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80))
            }
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset()
            org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        }
        assertTrue(replay.findViewById<View>(R.id.iv_back).isShown)
        val map = replay.findViewById<com.amap.api.maps.MapView>(R.id.map_view).map
        val line = map.polylines.single().points
        val end = finishedRun().mLocationList[0].statisticsList.last().let { com.amap.api.maps.model.LatLng(it.latitude, it.longitude) }
        assertTrue(line.zipWithNext { a, b -> com.amap.api.maps.AMapUtils.calculateLineDistance(a, b) }.sum() > 1900)
        assertEquals(line.last(), map.cameraPosition.target)
        assertEquals(listOf("1"), map.mapScreenMarkers.filter { it.iconResource == R.drawable.ic_map_km }.map { it.title })
        assertTrue(map.mapScreenMarkers.any { it.isVisible && it.position == end && it.iconResource == R.drawable.ic_map_sport_e })
        // The recorder's clip (its frames and the kept file's sound told to Robolectric's extractor,
        // which reads no file) gets that sound under it, and the clip with its music is shared.
        val clip = java.io.File(recording.getStringExtra("path")!!).apply { writeBytes(ByteArray(64) { 7 }) }
        val sound = kept.readBytes()
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.path),
            android.media.MediaFormat.createVideoFormat("video/hevc", 540, 960), clip.readBytes())
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(kept.path),
            android.media.MediaFormat.createAudioFormat("audio/mp4a-latm", 8000, 1), sound)
        recording.getParcelableExtra<android.os.ResultReceiver>("listener")!!.send(android.app.Activity.RESULT_OK,
            android.os.Bundle().apply { putString(com.bravalia.module.record.Constants.ON_COMPLETE_KEY, com.bravalia.module.record.Constants.ON_COMPLETE) })
        val shared = nextStarted(replay).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val muxed = java.io.File(clip.parent, clip.nameWithoutExtension + "_muxer.mp4")
        assertEquals(muxed.name, shared.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!.substringAfterLast('/'))
        assertTrue(String(muxed.readBytes(), Charsets.ISO_8859_1).contains(String(sound, Charsets.ISO_8859_1)))
    }

    @Test
    fun trailClipFetchesItsTrackWhenTheMusicProxyHasNotKeptIt() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        val track = MainLooper.awaitCall { RetrofitManager.getInstance().apiWake.getShareMusic() }.data!!.records.last().filePath
        val clip = java.io.File(RuntimeEnvironment.getApplication().externalCacheDir, "trail/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64) { 7 }) }
        val fetched = java.io.File(clip.parent, "3.m4a")
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.path), android.media.MediaFormat.createVideoFormat("video/hevc", 540, 960), clip.readBytes())
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(fetched.path), android.media.MediaFormat.createAudioFormat("audio/mp4a-latm", 8000, 1), ByteArray(8) { 1 })
        val trail = com.bravalia.feature.sport.viewmodel.SportTrailViewModel()
        trail.mux(clip.path, track)
        awaitUntil { trail.muxerResult.value != null }
        assertEquals(java.io.File(clip.parent, "clip_muxer.mp4").path, trail.muxerResult.value)
        assertTrue(java.net.URL(track).readBytes().contentEquals(fetched.readBytes()))
    }

    /** The next activity the app starts of this kind, waiting while it gets there. */
    private fun startedOf(page: Class<*>): Intent {
        var started: Intent? = null
        awaitUntil { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == page.name } ?: started; started != null }
        return started!!
    }

    /** The user allowed motion and location in the background too. */
    private fun allowAll() = gpsOn().also {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACTIVITY_RECOGNITION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    @Test
    fun watchStartedRideOpensItsStartOnTheSportTabAndTheWatchHearsTwo() {
        allowAll()
        val watch = com.bravalia.feature.device.WatchHost.connectBoundWatch()
        val screen = Robolectric.buildActivity(com.bravalia.fit.view.MainActivity::class.java).setup()
        val main = screen.get()
        // The watch starts a ride: sport status 1 (start), sport 258.
        watch.send(0xe9, 0x80, 1, 0x01, 0x02)
        // The sport tab comes up; its ride page, once there, starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sport = startedOf(com.bravalia.feature.sport.activity.SportActivity::class.java)
        assertEquals(258, sport.getIntExtra("type", 0))
        assertEquals(1, main.findViewById<com.google.android.material.tabs.TabLayout>(com.bravalia.fit.R.id.tabLayout).selectedTabPosition)
        awaitUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) { watch.settings[0xe9] != null }
        assertEquals(2, watch.settings[0xe9]!![6].toInt())
        screen.destroy()
    }

    @Test
    fun stepPageGoSportOpensTheSportTab() {
        val screen = Robolectric.buildActivity(com.bravalia.fit.view.MainActivity::class.java).setup()
        val main = screen.get()
        val stepPage = Robolectric.buildActivity(com.bravalia.feature.health.step.StepActivity::class.java).setup()
        val step = stepPage.get()
        step.findViewById<View>(com.bravalia.fit.R.id.step_go).performClick()
        assertTrue(step.isFinishing)
        awaitUntil { main.findViewById<com.google.android.material.tabs.TabLayout>(com.bravalia.fit.R.id.tabLayout).selectedTabPosition == 1 }
        stepPage.destroy()
        screen.destroy()
    }

    @Test
    fun workoutLeftByClosingTheAppIsOfferedOnGoAndResumed() {
        val locations = allowAll()
        // The user's records are read as the main screen sets them up.
        com.bravalia.commponent.module.data.HiDataManager.setUid(UserDao.getUser()!!.uid)
        val status = SportStatus.bound()
        val manager = SportServiceManger.getInstance()
        val start = runStartedOverTwoKilometres(locations)
        // The app is closed: the workout ends where it was, and its service goes.
        manager.serviceBinder!!.stopUnreasonableSport()
        manager.unBindSportService()
        val (host, run) = sportTab()
        run.requireView().findViewById<View>(com.bravalia.fit.R.id.iv_play).performClick()
        awaitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(com.bravalia.commonui.R.id.tv_confirm).performClick()
        val resume = nextStarted(host)
        assertEquals(start / 1000, resume.getLongExtra("timeStamp", 0))
        // Resumed, it goes on from its kept record; finished, it takes the unfinished record's place.
        val resumed = Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportActivity::class.java, resume).setup()
        awaitUntil { manager.isSportRunning }
        assertTrue(manager.cacheSportData!!.distance > 1950)
        manager.serviceBinder!!.stopSport()
        awaitUntil { status.finished != null }
        val store = com.bravalia.commponent.ServiceManager.getService<com.bravalia.commponent.module.data.service.SportDataService>(
            com.bravalia.commponent.constant.SPORT_DATA_SERVICE)
        awaitUntil { kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { store.queryByType(256) }.map { it.syncState } == listOf(0) }
        manager.unregisterSportStatusListener(status)
        resumed.destroy()
    }

    @Test
    fun finishedWorkoutRefreshesTheTabTotalAndItsFeelingIsSent() {
        val page = sportTab().second.requireView()
        val total = page.findViewById<TextView>(com.bravalia.fit.R.id.tvValue)
        awaitUntil { total.text.toString() == "0.00" }
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        com.bravalia.feature.sport.activity.SportDetailsActivity.startSportDetailActivity(host, true, finishedRun())
        val detail = Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportDetailsActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()
        // Submitted, the workout counts in the run page's total.
        awaitUntil { total.text.toString() == "2.00" }
        detail.onBackPressed()
        val feel = Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportExperienceActivity::class.java,
            startedOf(com.bravalia.feature.sport.activity.SportExperienceActivity::class.java)).setup().get()
        assertEquals(listOf("1", "Running", "How did this workout feel?"), texts(feel.findViewById(android.R.id.content)))
        feel.findViewById<View>(R.id.run_feel_layout1).performClick()
        // The backend took the feeling for that workout.
        awaitUntil { feel.isFinishing }
    }

    @Test
    fun rideInMilesShowsItsFastestAndSlowestSpeedsAndItsReplayItsPace() {
        UserDao.saveUser(UserDao.getUser().apply { unit = 2 })
        // 2.5 miles, its fastest mile in 200 s (18 mph), its slowest in 400 s (9 mph), kept as the
        // watch's sync keeps them (slowMilePace the shortest split).
        val ride = finishedRun().apply {
            type = 258; distance = 4023; otherEntity.slowMilePace = 200; otherEntity.rapidMilePace = 400
        }
        val detail = detailOf(ride)
        val trail = detail.supportFragmentManager.fragments
            .filterIsInstance<com.bravalia.feature.sport.framgent.SportTrailFragment>().first().requireView()
        assertEquals("Fastest: 18.00mph", trail.findViewById<TextView>(R.id.tv_pace_fastest).text.toString())
        assertEquals("Slowest: 9.00mph", trail.findViewById<TextView>(R.id.tv_pace_slowest).text.toString())
        // The replay shows the ride's average pace, 300 s a kilometre, a mile's in 8'02".
        trail.findViewById<View>(R.id.tv_trail).performClick()
        val replay = Robolectric.buildActivity(com.bravalia.feature.sport.activity.SportDynamicTrailActivity::class.java,
            shadowOf(detail).nextStartedActivity).setup().get()
        assertEquals("8'02\"", replay.findViewById<TextView>(R.id.tv_pace).text.toString())
        assertEquals("mi", replay.findViewById<TextView>(R.id.tv_pace_unit).text.toString())
        // Back leaves the replay.
        com.bravalia.fit.StartSteps.tap(replay.findViewById(R.id.iv_back))
        assertTrue(replay.isFinishing)
    }

    @Test
    fun mainScreenAsksForLocationThenOffersTheUnfinishedWorkout() {
        allowAll()
        // A workout the service kept unfinished when the app closed.
        com.bravalia.commponent.module.data.HiDataManager.setUid(UserDao.getUser()!!.uid)
        com.bravalia.commponent.module.data.HiDataManager.saveSportData(finishedRun().apply { mac = "Phone"; syncState = 64 })
        // Cancelled or confirmed, the location explanation goes on to offer it.
        for (button in listOf(com.bravalia.commonui.R.id.tv_cancel, com.bravalia.commonui.R.id.tv_confirm)) {
            val screen = Robolectric.buildActivity(com.bravalia.fit.view.MainActivity::class.java).setup()
            fun dialogTitle() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<TextView>(com.bravalia.commonui.R.id.tv_title)?.text?.toString()
            // After its other permissions, the main screen explains location and asks for it.
            awaitUntil { dialogTitle() == screen.get().getString(com.bravalia.fit.R.string.locationTitle) }
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            awaitUntil { dialogTitle() == screen.get().getString(com.bravalia.fit.R.string.tip144) }
            screen.destroy()
        }
    }
}
