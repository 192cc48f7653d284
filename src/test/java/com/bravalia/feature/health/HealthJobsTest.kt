/*
 * Drives the health screens end to end under Robolectric. Each test saves records through
 * HealthTests.store or calls the backend, opens an entry activity, and then follows the activities
 * it starts: next builds each new page from the intent the previous page recorded. Controllers
 * built through next, or added with pages +=, are collected in pages and torn down after the test,
 * newest first. signIn runs before each test, so saves and backend calls go under a new user. page
 * waits for a fragment to be attached before returning it, because the screens add their fragments
 * after setup returns.
 */
package com.bravalia.feature.health

import com.bravalia.module.ai.MainLooper
import com.bravalia.feature.health.HealthTests.awaitUntil
import com.bravalia.feature.health.HealthTests.health
import com.bravalia.feature.health.HealthTests.store
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.storage.MenstrualManager
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.device.WatchHost
import com.bravalia.feature.health.adapter.HealthTotalAdapter
import com.bravalia.feature.health.bloodOxygen.BloodOxygenActivity
import com.bravalia.feature.health.fatigue.BreathMusicActivity
import com.bravalia.feature.health.bloodOxygen.BloodOxygenDayFragment
import com.bravalia.feature.health.bloodOxygen.BloodOxygenShareActivity
import com.bravalia.feature.health.heart.HeartActivity
import com.bravalia.feature.health.heart.HeartDayFragment
import com.bravalia.feature.health.menstrual.MenstrualActivity
import com.bravalia.feature.health.menstrual.MenstrualWelcomeActivity
import com.bravalia.feature.health.total.HealthTotalActivity
import com.bravalia.feature.health.total.HealthTotalFragment
import com.bravalia.fit.StartSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * The health jobs beside the charts: the cycle setup, a share, the all-data overview and the
 * watch's health sync, each run from its entry screen with the store, the backend and the watch
 * stand-ins behind.
 */
@RunWith(RobolectricTestRunner::class)
class HealthJobsTest {

    /**
     * Start of the current day in epoch seconds, taken from the millisecond clock divided by 1000.
     * Records are stamped at offsets from it, so today + 3600 is one hour into today and today +
     * 86399 is its last second.
     */
    private val today = DateUtil.getDayStartTime(System.currentTimeMillis() / 1000)

    @Before
    fun signIn() {
        // Registers a new user and sets its uid on the data manager, so each test saves and reads
        // under an account of its own.
        HealthTests.signIn()
    }

    /** The pages the test opened, left at its end as a user leaves them, so that none runs on into the next test. */
    private val pages = ArrayList<ActivityController<out Activity>>()

    /**
     * Reversed, so the page opened last is paused, stopped and destroyed first, as a back stack
     * would close them.
     */
    @After
    fun leavePages() = pages.asReversed().forEach { it.pause().stop().destroy() }

    /** The activity the screen started last, created. */
    private fun next(from: FragmentActivity): FragmentActivity {
        // Robolectric hands back, and removes, the oldest intent the screen started and not yet
        // taken; it is null when the screen started nothing, and the !! below then throws.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        // setup() runs create, start, postCreate, resume and visible, so the returned page is
        // shown with its views laid out.
        return Robolectric.buildActivity(type, intent).also { pages += it }.setup().get()
    }

    private fun <T> page(screen: FragmentActivity, type: Class<T>): T {
        // awaitUntil keeps running the main looper until a fragment of the type is attached; the
        // filter then takes the first one.
        awaitUntil { screen.supportFragmentManager.fragments.any { type.isInstance(it) } }
        return screen.supportFragmentManager.fragments.filterIsInstance(type)[0]
    }

    @Test
    fun theCycleSetupSavesTheCycleAndOpensTheCalendar() {
        val welcome = Robolectric.buildActivity(MenstrualWelcomeActivity::class.java).also { pages += it }.setup().get()
        // press is given the button's shown text rather than an id, so the label string must match
        // what the button displays.
        StartSteps.press(welcome.window.decorView, welcome.getString(R.string.user_next))
        // today as the first day, then the wheels' own choices: 5 days, a 27-day cycle
        val start = next(welcome)
        StartSteps.press(start.window.decorView, start.getString(R.string.user_next))
        val days = next(start)
        // Moves the main looper's clock 200 ms, so work the step posted with a delay runs before
        // its next button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        StartSteps.press(days.window.decorView, days.getString(R.string.user_next))
        val cycle = next(days)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        StartSteps.press(cycle.window.decorView, cycle.getString(R.string.user_save))
        assertEquals(5, MenstrualManager.getData().severalDay)
        assertEquals(27, MenstrualManager.getData().cycle)
        // the setup steps close once it is saved
        assertTrue(start.isFinishing && days.isFinishing && cycle.isFinishing)
        // Saving starts the calendar screen, which must show the cycle length it was saved with,
        // 27, as text.
        val calendar = next(cycle) as MenstrualActivity
        assertEquals("27", calendar.findViewById<TextView>(R.id.tv_cycle_value).text.toString())
        assertEquals(calendar.getString(R.string.menstrual_title), calendar.findViewById<TextView>(R.id.tv_menstrual_title).text.toString())
        // a day picked on the calendar tells its phase: today, 5 and 12 days on
        fun tipsOn(daysOn: Int): String {
            // Calendar.MONTH counts from zero, hence the + 1 for scrollToCalendar, which takes the
            // month counted from 1.
            val day = Calendar.getInstance().apply { add(Calendar.DATE, daysOn) }
            calendar.findViewById<com.haibin.calendarview.CalendarView>(R.id.calendar_view)
                .scrollToCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), false)
            return calendar.findViewById<TextView>(R.id.tv_tips).text.toString()
        }
        // With today as the first day of a 5-day period, offset 0 lies inside the period and
        // offset 5 is the first day after it; offset 12 must read as the fertile window.
        assertEquals(listOf("This day falls in your period", "This day falls in your safe period", "This day falls in your fertile window"),
            listOf(0, 5, 12).map(::tipsOn))
        StartSteps.press(calendar.window.decorView, calendar.getString(R.string.menstrual_set))
        // Only the class name of the started intent is checked; the set-start page itself is not
        // built.
        assertEquals(com.bravalia.feature.health.menstrual.MenstrualSetStartActivity::class.java.name, shadowOf(calendar).nextStartedActivity.component!!.className)
    }

    @Test
    fun theBloodOxygenDayIsSharedAsAPicture() {
        // One record of type 10003 valued 97, an hour into today, so the day page has data to
        // share.
        store(HealthData.create(10003, today + 3600, "C0:11:22:33:44:55", 97f))
        // the phone's shared storage, where the picture is kept
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        val screen = Robolectric.buildActivity(BloodOxygenActivity::class.java).also { pages += it }.setup().get()
        // share(0) is called on the day fragment directly, without going through the screen's
        // menu.
        page(screen, BloodOxygenDayFragment::class.java).share(0)
        val share = next(screen) as BloodOxygenShareActivity
        share.mBinding.mTopBar.findViewById<android.view.View>(R.id.layout_menu_img).performClick()
        val sent = shadowOf(share).nextStartedActivity
        // The sent intent may be a chooser that wraps the send intent in EXTRA_INTENT, or the send
        // intent itself; the elvis operator accepts either.
        val inner = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent
        assertEquals(Intent.ACTION_SEND, inner.action)
        assertEquals("image/*", inner.type)
    }

    @Test
    fun theBreathingMusicPlayerPlaysTheSoundAndCountsThePlay() {
        val breath = RetrofitManager.getInstance().apiBreath
        // The backend's play count is read before playing, so the final check compares against it
        // rather than against a fixed number.
        val before = MainLooper.awaitCall { breath.getMusicInfo(3) }.data.playTimes
        val intent = Intent(RuntimeEnvironment.getApplication(), BreathMusicActivity::class.java).putExtra("id", 3L)
        val player = Robolectric.buildActivity(BreathMusicActivity::class.java, intent).setup().get()
        awaitUntil { player.mBinding.tvMusicName.text.toString() == "Rain" }
        player.mBinding.ivPlay.performClick()
        // the player service is told to start the sound (after the page's own stop)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // generateSequence pops started services until it finds one with the START action,
        // skipping the others before it; first throws once the queue returns null without a match.
        val start = generateSequence { app.nextStartedService }.first { it.action == "com.bravalia.module.play.action.START" }
        assertEquals(3L, start.getLongExtra("musicId", 0))
        // Polled, since the count need not have risen yet when the player service was started.
        awaitUntil { MainLooper.awaitCall { breath.getMusicInfo(3) }.data.playTimes == before + 1 }
    }

    @Test
    fun theOverviewListsTheMonthAndItsDays() {
        // Two type-10001 records an hour apart, 64 and 88, give the day's row its range of 64-88.
        store(HealthData.create(10001, today + 3600, "C0:11:22:33:44:55", 64f), HealthData.create(10001, today + 7200, "C0:11:22:33:44:55", 88f))
        val intent = Intent(RuntimeEnvironment.getApplication(), HealthTotalActivity::class.java).putExtra("type", 10001)
        val screen = Robolectric.buildActivity(HealthTotalActivity::class.java, intent).setup().get()
        // the month's row, and under it the day's row with its range
        awaitUntil { StartSteps.shows(screen.window.decorView, "64-88") }
        // toString takes milliseconds, hence today * 1000; the month row reads as yyyy-MM and the
        // day row as MM/dd.
        assertTrue(StartSteps.shows(screen.window.decorView, DateUtil.toString(today * 1000, "yyyy-MM")))
        assertTrue(StartSteps.shows(screen.window.decorView, DateUtil.toString(today * 1000, "MM/dd")))
        // once the year is in, pulling the list may ask for the year before
        assertTrue(page(screen, HealthTotalFragment::class.java).mBinding.smartRefreshLayout.isEnabled)
    }

    @Test
    fun theTemperatureOverviewHasItsTooHighAndTooLowTabs() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HealthTotalActivity::class.java).putExtra("type", 10007)
        val screen = Robolectric.buildActivity(HealthTotalActivity::class.java, intent).also { pages += it }.setup().get()
        val tabs = screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        // Titles are read in tab order, so a change in their count or their order fails the test.
        assertEquals(listOf("All data", "Too high", "Too low"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    /** A night is listed on the day it starts; its day opens the night's pieces. */
    @Test
    fun theSleepOverviewOpensTheNightOfADay() {
        // the second night of the year, 23:00 to 05:30 (light, deep, light, awake)
        val night = DateUtil.getFirstDayOfYear(today) + 86400 + 23 * 3600
        // A sleep record starting `at` minutes after night; its JSON holds the stage type and the
        // duration in minutes, e.g. piece(180, 1, 180) starts at 02:00 and lasts three hours.
        fun piece(at: Long, type: Int, minutes: Int) = HealthData(night + at * 60, 10005, "C0:11:22:33:44:55",
            org.json.JSONObject().put("value_sleep_type", type).put("value_duration", minutes), null, 0, null)
        // The pieces follow on from each other at 0, 60, 180 and 360 minutes, 390 minutes in all.
        store(piece(0, 1, 60), piece(60, 2, 120), piece(180, 1, 180), piece(360, 3, 30))
        val intent = Intent(RuntimeEnvironment.getApplication(), HealthTotalActivity::class.java).putExtra("type", 10005)
        val screen = Robolectric.buildActivity(HealthTotalActivity::class.java, intent).setup().visible().get()
        val list = page(screen, com.bravalia.feature.health.total.HealthTotalFragment::class.java)
            .requireView().findViewById<RecyclerView>(R.id.recyclerview)
        val adapter = list.adapter as HealthTotalAdapter
        // The first row is the month; its detail list is filled only once the day summaries are
        // read.
        awaitUntil { adapter.data.firstOrNull()?.detailList?.isNotEmpty() == true }
        // The night starting at 23:00 is listed under the day start of that evening, not of the
        // next morning, when most of it falls.
        assertEquals(listOf(DateUtil.getDayStartTime(night)), adapter.data[0].detailList!!.map { it.timeStamp })
        // the month's row holds its days; a tap on the day opens its detail, the night's pieces in rows
        StartSteps.press(screen.window.decorView, DateUtil.toString(night * 1000, "MM/dd"))
        val detail = next(screen)
        val pieces = detail.findViewById<RecyclerView>(R.id.recyclerview).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        awaitUntil { pieces.data.size == 4 }
        // The pieces come back sorted by start: minute offsets 0, 60, 180 and 360 are 0, 1, 3 and
        // 6 hours after night.
        assertEquals(listOf(night, night + 3600, night + 3 * 3600, night + 6 * 3600), pieces.data.map { (it as HealthData).time })
        // The first piece's row shows the hour range it covers.
        assertTrue(StartSteps.shows(detail.window.decorView, "23:00-00:00"))
    }

    @Test
    fun healthDataSyncedFromTheWatchReachesTheStoreAndTheChart() {
        WatchHost.connectBoundWatch(RuntimeEnvironment.getApplication())
        // Asks the connected watch for its records; they reach the store later, hence the wait
        // below.
        ServiceManager.getDeviceService().syncData()
        // the watch answers with this hour's record: heart rate 62 + hour * 7 % 30
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Multiplication binds before %, so this is 62 + (hour * 7) % 30: at 10 o'clock, 70 % 30
        // is 10, giving 72. The result lies between 62 and 91.
        val rate = 62 + hour * 7 % 30
        // Polls the store for any type-10001 record from today's start to today + 86399, the day's
        // last second.
        awaitUntil { MainLooper.awaitCall { health.queryData(HealthConfig.Builder(10001, today, today + 86399).setQueryOss(false).build()) }.isNotEmpty() }
        val screen = Robolectric.buildActivity(HeartActivity::class.java).also { pages += it }.setup().get()
        val day = page(screen, HeartDayFragment::class.java)
        // With a single record, the day's range repeats one value, e.g. 72-72.
        awaitUntil { day.mBinding.cardHeartRange.tvValue.text.toString() == "$rate-$rate" }
    }
}
