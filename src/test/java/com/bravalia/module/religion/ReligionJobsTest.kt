/*
 * Walks through the religion screens in Robolectric: prayer times and the qibla from a simulated
 * GPS fix, the reminder setting screen and its result, Koran chapter search, reading and
 * recitation, prayer scenes with favourites, tasbih counts reported by a connected watch, and the
 * calculation method screen. Location tests store a place in the PlaceGeocoder shadow, grant
 * permissions and enable GPS, then keep simulating fixes while waiting for the hub to fill.
 * rowText forces a layout so RecyclerView rows exist as child views before their text is read or
 * they are clicked.
 */
package com.bravalia.module.religion

import com.bravalia.module.ai.MainLooper
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commponent.module.device.qibla.KoranPlayerManager
import com.bravalia.commponent.module.device.qibla.ReligionCacheHelper
import com.bravalia.commponent.module.device.qibla.ReligionPrayerTimeHelper
import com.bravalia.commponent.module.device.work.MeccaUtil
import com.bravalia.feature.sport.awaitUntil
import com.bravalia.feature.sport.signInNewAccount
import com.bravalia.module.religion.activity.ReligionActivity
import com.bravalia.module.religion.activity.ReligionHistoryActivity
import com.bravalia.module.religion.activity.ReligionKoranActivity
import com.bravalia.module.religion.activity.ReligionKoranListActivity
import com.bravalia.module.religion.activity.ReligionMethodActivity
import com.bravalia.module.religion.activity.ReligionNotifySettingActivity
import com.bravalia.module.religion.activity.ReligionSceneListActivity
import com.bravalia.module.religion.activity.SceneContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.Locale

/**
 * The religion part's jobs from the religion hub (Device tab feature 134) and its screens, against
 * the backend stand-in, with the phone's location and geocoder given by Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReligionJobsTest.PlaceGeocoder::class])
class ReligionJobsTest {

    /** The platform geocoder for this phone: it names the one place the test puts the phone in. */
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        companion object {
            /**
             * Shared by the whole class and set by placePhoneInJakarta; while it is null the
             * shadow geocoder finds no address.
             */
            var place: Address? = null
        }

        /**
         * Replaces the platform lookup: whatever coordinates are asked, it returns the stored
         * address or an empty list, and maxResults is not used.
         */
        @Implementation
        protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOfNotNull(place)
    }

    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every test works under an account newly signed in by
     * signInNewAccount.
     */
    @Before
    fun signIn() = signInNewAccount("pray")

    /** The phone stands in Jakarta with location on; the geocoder names the place. */
    private fun placePhoneInJakarta(): Location {
        // As the app does once the user agrees to the privacy policy (AppLauncher.onAgreeStart).
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(app, true, true)
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(app, true)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The address has the same coordinates as the fix, and its locality is the name the
        // distance line must start with.
        val address = Address(Locale.US).apply { locality = "Jakarta"; latitude = -6.2; longitude = 106.8 }
        PlaceGeocoder.place = address
        // The returned location is a template; fix copies it with fresh timestamps for each
        // delivery.
        return Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -6.2; longitude = 106.8; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        }
    }

    /** A new fix at the place, a few seconds after the last one. */
    private fun fix(place: Location) {
        // Advancing the main clock three seconds before each fix spaces the fixes apart and runs
        // any work the screen posted in that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        // The copy keeps coordinates and accuracy but takes the current wall and elapsed-realtime
        // clocks, so each fix is newer than the one before.
        val fix = Location(place).apply {
            time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
    }

    private fun rowText(list: RecyclerView, row: Int, id: Int): String {
        // Width exactly 1080 px, height at most 2000 px; after layout only rows that fit are
        // children, so row must be a visible row, counted from the first one shown. Some calls use
        // this only for the layout, before a row is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.getChildAt(row).findViewById<TextView>(id).text.toString()
    }

    /**
     * "HH:mm" to minutes of the day: "05:42" gives 5 × 60 + 42 = 342; text without a colon throws.
     */
    private fun minutes(clock: String) = clock.split(":").let { it[0].toInt() * 60 + it[1].toInt() }

    @Test
    fun prayerTimesAndTheQiblaFollowTheLocation() {
        val jakarta = placePhoneInJakarta()
        val page = Robolectric.buildActivity(ReligionActivity::class.java).setup()
        val hub = page.get()
        val angle = hub.findViewById<TextView>(R.id.religion_pray_angle)
        // fix is the action awaitUntil repeats while the angle text still lacks its trailing
        // degree sign.
        awaitUntil({ fix(jakarta) }) { angle.text.endsWith("°") }
        // The expected angle is computed with longitude first, 106.8 then -6.2, and formatted to
        // two decimals plus the degree sign.
        assertEquals(NumberUtils.format(MeccaUtil.countMeccaDirectionAngle(106.8, -6.2), 2) + "°", angle.text.toString())
        assertTrue(hub.findViewById<TextView>(R.id.religion_pray_distance).text.startsWith("Jakarta is "))
        val times = hub.findViewById<RecyclerView>(R.id.religion_pray_rv)
        assertEquals(5, times.adapter!!.itemCount)
        // The first row's clock, in minutes, must equal the cached first prayer time, so the
        // screen and the cache hold the same list.
        assertEquals(ReligionCacheHelper.getPrayTimeList()!![0].time, minutes(rowText(times, 0, R.id.item_prayer_time_tv)))
        page.pause().stop().destroy()
    }

    @Test
    fun aPrayerReminderTurnedOffIsKeptForThatPrayer() {
        val jakarta = placePhoneInJakarta()
        val page = Robolectric.buildActivity(ReligionActivity::class.java).setup()
        val hub = page.get()
        val times = hub.findViewById<RecyclerView>(R.id.religion_pray_rv)
        // Waits for both the five rows and the cached list, since the later checks read the cache.
        awaitUntil({ fix(jakarta) }) { times.adapter!!.itemCount == 5 && ReligionCacheHelper.getPrayTimeList() != null }
        // Called only for the layout, so that row 2 exists as a child before its reminder icon is
        // clicked.
        rowText(times, 2, R.id.item_prayer_time_tv)
        times.getChildAt(2).findViewById<View>(R.id.item_prayer_remind_iv).performClick()
        val asked = shadowOf(hub).nextStartedActivityForResult.intent
        assertEquals(ReligionNotifySettingActivity::class.java.name, asked.component!!.className)
        // Reminders start on, so the setting screen is asked for in the notify state.
        assertEquals(ReligionNotifySettingActivity.STATE_YES_NOTIFY,
            asked.getIntExtra(ReligionNotifySettingActivity.INTENT_EXTRA_STATE_KEY, -1))

        val setting = Robolectric.buildActivity(ReligionNotifySettingActivity::class.java, asked).setup().get()
        setting.findViewById<View>(R.id.notify_setting_unopened_iv).performClick()
        assertEquals(setting.getString(R.string.religion_no_notify),
            setting.findViewById<TextView>(R.id.notify_setting_tv).text.toString())
        // Going back sets RESULT_OK; receiveResult hands the result intent to the hub, and idling
        // the main looper runs what the hub posts in response.
        setting.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(setting).resultCode)
        shadowOf(hub).receiveResult(asked, Activity.RESULT_OK, shadowOf(setting).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val kept = ReligionCacheHelper.getPrayTimeList()!!
        assertFalse(kept[2].remindEnable)
        // Only the third prayer changed; every other prayer keeps its reminder on.
        assertTrue(kept.filterIndexed { i, _ -> i != 2 }.all { it.remindEnable })
        page.pause().stop().destroy()
    }

    @Test
    fun koranChapterIsFoundReadFromTheBackendAndPlayed() {
        val list = Robolectric.buildActivity(ReligionKoranListActivity::class.java).setup().get()
        val chapters = list.findViewById<RecyclerView>(R.id.koran_list_rv)
        assertEquals(114, chapters.adapter!!.itemCount)
        // Searching for the exact text of row 1 must leave a single match.
        list.findViewById<TextView>(R.id.search_et).text = rowText(chapters, 1, R.id.item_koran_tv)
        list.findViewById<View>(R.id.search_tv).performClick()
        assertEquals(1, chapters.adapter!!.itemCount)
        rowText(chapters, 0, R.id.item_koran_tv)
        chapters.getChildAt(0).performClick()
        val second = shadowOf(list).nextStartedActivity
        // Row 1 of the full list is the second chapter, so the lone match opens chapter 2 with its
        // title.
        assertEquals(2, second.getIntExtra(ReligionKoranActivity.PARAMS_EXTRA_KEY, 0))
        assertEquals("Al-Baqarah:The Cow", second.getStringExtra(ReligionKoranActivity.PARAMS_EXTRA_KEY_TITLE))
        // Clearing the field brings back all 114 chapters without pressing search again.
        list.findViewById<TextView>(R.id.search_et).text = ""
        assertEquals(114, chapters.adapter!!.itemCount)
        rowText(chapters, 0, R.id.item_koran_tv)
        chapters.getChildAt(0).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(ReligionKoranActivity::class.java.name, open.component!!.className)
        assertEquals(1, open.getIntExtra(ReligionKoranActivity.PARAMS_EXTRA_KEY, 0))

        val reading = Robolectric.buildActivity(ReligionKoranActivity::class.java, open).setup().get()
        val verses = reading.findViewById<RecyclerView>(R.id.koran_rv)
        // The reading screen loads its verses from the backend, two for chapter 1 here.
        awaitUntil { verses.adapter!!.itemCount == 2 }
        assertEquals("Stand-in text, sura 1, aya 2.", rowText(verses, 1, R.id.item_koran_content_tv))
        assertEquals("2", rowText(verses, 1, R.id.item_koran_order_number_tv))

        // The recitation streams from the audio host, here Robolectric's media player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/quranicaudio_mp3/001.mp3"),
            ShadowMediaPlayer.MediaInfo(60_000, 0))
        // Tapping play starts the recitation registered above, 60000 ms long with no preparation
        // delay.
        reading.findViewById<View>(R.id.koran_play_state).performClick()
        awaitUntil { KoranPlayerManager.getInstance().isPlaying() }
        assertEquals(1, KoranPlayerManager.getInstance().getPlayMusicId())

        // A touch a twentieth of the way along the seek bar (3 s, inside the first verse) marks the first verse.
        val seek = reading.findViewById<android.widget.SeekBar>(R.id.koran_play_seek_bar)
        // The seek bar's max follows the track duration, so the tap waits until it is 60000.
        awaitUntil { seek.max == 60_000 }
        // The x position is the left padding plus a twentieth of the track width between paddings;
        // 60000 / 20 = 3000 ms.
        com.bravalia.fit.StartSteps.tap(seek, inX = seek.paddingLeft + (seek.width - seek.paddingLeft - seek.paddingRight) / 20f)
        // Any progress from 1 to 5999 ms passes, which leaves room for rounding of the touch
        // position.
        assertTrue(seek.progress in 1 until 6000)
        // Only the first verse is marked playing.
        assertEquals(listOf(true, false), (verses.adapter as com.bravalia.module.religion.adapter.KoranContentAdapter).data.map { it.playing })
    }

    @Test
    fun prayerSceneIsReadAndItsFavouriteListedUnderMine() {
        val page = Robolectric.buildActivity(ReligionActivity::class.java).setup()
        val hub = page.get()
        // The scene list sits in a fragment, so its RecyclerView may be absent until that fragment
        // is attached, hence the null-safe lookups and the wait for 12 rows.
        hub.findViewById<View>(R.id.religion_bottom_three).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { (hub.findViewById<RecyclerView>(R.id.fragment_scene_rv)?.adapter?.itemCount ?: 0) == 12 }
        val scene = Intent(app, ReligionSceneListActivity::class.java)
            .putExtra(ReligionSceneListActivity.INTENT_EXTRA_TAG_KEY, 1)
            .putExtra(ReligionSceneListActivity.INTENT_EXTRA_SUB_TITLE_KEY, "All")
        val list = Robolectric.buildActivity(ReligionSceneListActivity::class.java, scene).setup().get()
        val chapters = list.findViewById<RecyclerView>(R.id.scene_rv)
        rowText(chapters, 0, R.id.item_scene_tv)
        chapters.getChildAt(0).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(SceneContentActivity::class.java.name, open.component!!.className)
        // The scene's sura number, carried to the reading screen and later matched against the
        // stored favourites.
        val sura = open.getIntExtra(SceneContentActivity.PARAMS_EXTRA_KEY, -1)

        val reading = Robolectric.buildActivity(SceneContentActivity::class.java, open).setup().get()
        val parts = reading.findViewById<RecyclerView>(R.id.scene_rv)
        awaitUntil { parts.adapter!!.itemCount > 0 }
        // The first part's text names the same sura number the list passed on.
        assertTrue(rowText(parts, 0, R.id.item_scene_content_tv).startsWith("Stand-in prayer, scene $sura"))
        parts.getChildAt(0).findViewById<View>(R.id.item_collect_state).performClick()
        awaitUntil { (parts.adapter as com.bravalia.module.religion.adapter.SceneContentAdapter).data[0].favorite == 1 }

        // Asks the backend directly, so the favourite is checked as stored and not only as shown.
        val mine = MainLooper.awaitCall { RetrofitManager.getInstance().apiReligion.myFavorite() }.data.data
        assertEquals(listOf(sura), mine.map { it.sura })
        // The hub page is still alive, so its Mine list must pick up the new favourite without
        // being reopened.
        awaitUntil { hub.findViewById<RecyclerView>(R.id.fragment_my_rv)?.adapter?.itemCount == 1 }
        // Removing the last favourite empties the list under Mine.
        parts.getChildAt(0).findViewById<View>(R.id.item_collect_state).performClick()
        awaitUntil { (parts.adapter as com.bravalia.module.religion.adapter.SceneContentAdapter).data[0].favorite == 0 }
        awaitUntil { hub.findViewById<RecyclerView>(R.id.fragment_my_rv)?.adapter?.itemCount == 0 }
        page.pause().stop().destroy()
    }

    @Test
    fun tasbihCountsShowByDayWeekAndHistory() {
        // The watch reports today's tasbih count (ea 06/05: year, month, day, count); it is kept and sent to the backend.
        val watch = com.bravalia.feature.device.WatchHost.connectBoundWatch()
        // Two-digit year, month and day, each parsed to one byte and placed after the header.
        val day = DateUtil.toString(System.currentTimeMillis(), "yy MM dd").split(" ").map { it.toInt().toByte() }
        watch.link!!.notifyApp(byteArrayOf(0xea.toByte(), 0, 8, 0, 6, 5) + day + byteArrayOf(0, 33))
        val api = RetrofitManager.getInstance().apiReligion
        val range = mapOf("beginTime" to DateUtil.getDayStartTime(), "endTime" to DateUtil.getDayEndTime())
        // Polls the backend's total for today's start and end times until it reports 33.
        awaitUntil { MainLooper.awaitCall { api.getTasbihTotal(range) }.data == 33L }

        val page = Robolectric.buildActivity(ReligionActivity::class.java).setup()
        val hub = page.get()
        hub.findViewById<View>(R.id.religion_bottom_two).performClick()
        // After switching to the second bottom page, both count fields show 33 and the chart is
        // visible.
        awaitUntil { hub.findViewById<TextView>(R.id.religion_data_zanzhu).text.toString() == "33" }
        assertEquals("33", hub.findViewById<TextView>(R.id.religion_data_count).text.toString())
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.religion_data_chart).visibility)

        hub.findViewById<View>(R.id.religion_data_history).performClick()
        val history = Robolectric.buildActivity(ReligionHistoryActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        val days = history.findViewById<RecyclerView>(R.id.history_data_rv)
        // Only today has a count so far, so history holds one row.
        awaitUntil { days.adapter!!.itemCount == 1 }
        assertEquals(String.format(history.getString(R.string.religion_tasib_second), 33),
            rowText(days, 0, R.id.item_tasibh_num))
        // A count for another day keeps today's.
        val yesterday = System.currentTimeMillis() - 24 * 3600_000L
        val earlier = DateUtil.toString(yesterday, "yy MM dd").split(" ").map { it.toInt().toByte() }
        // The same header as before, yesterday's date bytes and 12 as the last byte.
        watch.link!!.notifyApp(byteArrayOf(0xea.toByte(), 0, 8, 0, 6, 5) + earlier + byteArrayOf(0, 12))
        awaitUntil { ReligionCacheHelper.getDayTasbih(DateUtil.toString(yesterday, "yyyyMMdd").toLong()) == 12 }
        // Both days are cached under yyyyMMdd keys, so the earlier report adds a day and leaves
        // today's 33 as it was.
        assertEquals(33, ReligionCacheHelper.getDayTasbih(DateUtil.toString(System.currentTimeMillis(), "yyyyMMdd").toLong()))
        page.pause().stop().destroy()
    }

    @Test
    fun theMethodChosenOnItsScreenSetsTheFajrAngle() {
        // Fajr for the same coordinates under the method in effect before the screen is opened.
        val karachiFajr = ReligionPrayerTimeHelper.loadData(106.8, -6.2)[0].time
        val screen = Robolectric.buildActivity(ReligionMethodActivity::class.java).setup().get()
        val rows = screen.findViewById<android.view.ViewGroup>(R.id.content_container_layout)
        // Row 2 is North America, whose Fajr angle (15°) is smaller than Karachi's (18°).
        rows.getChildAt(2).findViewById<View>(R.id.time_school_iv).performClick()
        // The choice is stored as method type 2 under key 1.
        assertEquals(2, ReligionCacheHelper.getMethodType(1))
        // The sun reaches 15° below the horizon later in the morning than 18°, so Fajr in minutes
        // grows.
        assertTrue(ReligionPrayerTimeHelper.loadData(106.8, -6.2)[0].time > karachiFajr)
    }
}
