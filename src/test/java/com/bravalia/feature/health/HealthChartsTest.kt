/*
 * Checks the health chart screens against records saved beforehand through HealthTests.store. Each
 * test stores a few readings, opens a screen with open(), which builds the activity and waits for
 * its pager's day, week, month or year fragments, and then reads the bound text views through
 * text(), which waits for the wanted string before it asserts. Each controller open() builds is
 * kept in pages and torn down after the test, and each test runs after a sign-in. The last test
 * skips the screens and queries the health store's statistics directly.
 */
package com.bravalia.feature.health

import com.bravalia.feature.health.HealthTests.awaitIdle
import com.bravalia.feature.health.HealthTests.health
import com.bravalia.feature.health.HealthTests.store
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import android.text.format.DateUtils
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.health.bloodPressure.BloodPressureActivity
import com.bravalia.feature.health.bloodPressure.BloodPressureFragment
import com.bravalia.feature.health.bloodOxygen.BloodOxygenActivity
import com.bravalia.feature.health.bloodOxygen.BloodOxygenDayFragment
import com.bravalia.feature.health.bloodOxygen.BloodOxygenFragment
import com.bravalia.feature.health.fatigue.FatigueActivity
import com.bravalia.feature.health.fatigue.FatigueFragment
import com.bravalia.feature.health.heart.HeartActivity
import com.bravalia.feature.health.heart.HeartDayFragment
import com.bravalia.feature.health.sleep.SleepActivity
import com.bravalia.feature.health.sleep.SleepNormalFragment
import com.bravalia.feature.health.step.StepActivity
import com.bravalia.feature.health.step.StepNormalFragment
import com.bravalia.feature.health.weight.WeightActivity
import com.bravalia.feature.health.weight.WeightDayFragment
import com.bravalia.feature.health.weight.WeightStatisticsFragment
import com.bravalia.fit.StartSteps
import com.bravalia.fit.StartSteps.texts
import android.graphics.Rect
import android.view.View
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.feature.health.fatigue.BreathMusicActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The health chart screens, opened as the home cards open them, draw from the local store: the
 * records a watch would have synced are saved the app's way first.
 */
@RunWith(RobolectricTestRunner::class)
class HealthChartsTest {

    /**
     * Source address put on the watch records stored here; the weight test stores its records
     * under "Phone" instead.
     */
    private val watch = "C0:11:22:33:44:55"
    /**
     * Start of the current day in seconds, so a record placed at today + n * 3600 falls n hours
     * into today and lands on the day page.
     */
    private val today = DateUtil.getDayStartTime(System.currentTimeMillis() / 1000)

    @Before
    fun signIn() {
        // Runs before each test, so every screen opens as it would for a signed-in user.
        HealthTests.signIn()
    }

    /** The pages the test opened, left at its end as a user leaves them, so that none runs on into the next test. */
    private val pages = ArrayList<ActivityController<out Activity>>()

    /**
     * Tears the controllers down in reverse order of opening, so a later screen goes before any
     * screen it was opened over.
     */
    @After
    fun leavePages() = pages.asReversed().forEach { it.pause().stop().destroy() }

    /** Opens the screen and waits for its first pages of the kind (its day page, and the week page when asked). */
    private fun <T> open(activity: Class<out FragmentActivity>, page: Class<T>, count: Int = 1, lastTime: Long? = null): List<T> {
        // Built by hand so that extras can be put on the Intent before the activity exists.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), activity)
        // The optional lastTime extra picks the moment the screen opens at; the sleep tests pass a
        // night's last piece this way.
        lastTime?.let { intent.putExtra("lastTime", it) }
        // Added to pages before setup, so the controller is still torn down if setup or the wait
        // below fails.
        val screen = Robolectric.buildActivity(activity, intent).also { pages += it }.setup().get()
        // The pager creates its fragments as it goes, so this waits for count fragments of the
        // kind. The list keeps the fragment manager's order, which the tests index as day, week,
        // month and year.
        awaitIdle { screen.supportFragmentManager.fragments.count { page.isInstance(it) } >= count }
        return screen.supportFragmentManager.fragments.filterIsInstance(page)
    }

    private fun text(view: android.widget.TextView, expected: String) {
        // A timeout of the wait is swallowed by runCatching, so the assertion below reports the
        // text actually shown rather than a bare timeout.
        runCatching { awaitIdle { view.text.toString() == expected } }
        assertEquals(expected, view.text.toString())
    }

    @Test
    fun theStepScreenShowsTheDayByHourAndTheWeekByDay() {
        // Two records at 08:00 and 09:00 add up to 1200 + 800 = 2000 steps for the day.
        store(HealthData.createStep(10000, today + 8 * 3600, watch, "Watch", 1200, 40),
            HealthData.createStep(10000, today + 9 * 3600, watch, "Watch", 800, 30))
        // A count of 3 waits for the day, week and month pages.
        val pages = open(StepActivity::class.java, StepNormalFragment::class.java, 3)
        text(pages[0].mBinding.totalStep, "2000")
        text(pages[1].mBinding.normalTotalStep, "2000")
        text(pages[1].mBinding.avgStep, "2000")
        // the week and month bars select today's point and read its date
        val date = DateUtils.formatDateTime(pages[0].requireContext(), today * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
        // The week and month pages must both show today's date, formatted without the year as the
        // bars label their selected point.
        text(pages[1].mBinding.tvTime, date)
        text(pages[2].mBinding.tvTime, date)
    }

    /** The watch's night 23:00-05:30 (light, deep, light, awake), opened at its last piece as the home card opens it. */
    @Test
    fun theSleepDayPageShowsTheWholeNightAndNotTheNextOne() {
        // Calendar months start at 0, so month 2 is March. The night starts at 23:00 on 9 March
        // 2026 in the default zone, and the value is in seconds.
        val night = java.util.Calendar.getInstance().apply { clear(); set(2026, 2, 9, 23, 0) }.timeInMillis / 1000
        // Stores one sleep piece starting at minutes after the night's start, with its type (1
        // light, 2 deep, 3 awake, as the test's own comment orders them) and its duration.
        fun piece(at: Long, type: Int, minutes: Int) =
            HealthData(night + at * 60, 10005, watch, JSONObject().put("value_sleep_type", type).put("value_duration", minutes), null, 0, null)
        // the next night begins the following evening
        store(piece(0, 1, 60), piece(60, 2, 120), piece(180, 1, 180), piece(360, 3, 30), piece(1440, 1, 45))
        // Opened at 05:00, the start of the awake piece, with a count of 4 so the year page exists
        // too. The piece at 1440 minutes starts the next evening.
        val pages = open(SleepActivity::class.java, SleepNormalFragment::class.java, 4, lastTime = night + 360 * 60)
        val day = pages[0]
        val h = day.getString(R.string.shuimian_xiaoshi)
        val min = day.getString(R.string.shuimian_fenzhong)
        // Light sleep is 60 + 180 = 240 minutes, read as 4 h 0 min; deep sleep is 120 minutes,
        // read as 2 h 0 min; awake is 0 h 30 min. The next night's 45 light minutes are not added.
        text(day.mBinding.sleepDetailList.lightSleep, "4${h}0$min")
        text(day.mBinding.sleepDetailList.deepSleep, "2${h}0$min")
        text(day.mBinding.sleepDetailList.awakeSleep, "0${h}30$min")
        // the year reads its nightly average under its words: (360 + 45) / 2 minutes
        val year = pages[3].mBinding.sleepDetailList
        // The 360 minutes leave out the 30 awake ones. 405 / 2 = 202.5 minutes is shown as 3 h and
        // 22 min, so the half minute is dropped.
        text(year.yearSleepMinute, "22")
        // Each part of the average sits in its own view: the label, the hours, the hour unit, the
        // minutes and the minute unit.
        assertEquals(listOf("Average sleep a night", "3", h, "22", min),
            listOf(year.averageDailySleep, year.yearSleepHour, year.yearSleepHourUnit, year.yearSleepMinute, year.yearSleepMinuteUnit).map { it.text.toString() })
    }

    /** In a zone ahead of UTC the night still reads 06:00 asleep, and its last piece 30 minutes awake. */
    @Test
    fun theSleepDayReadsItsHoursAndMinutesInAnyZone() {
        // Keeps the default zone so the finally block can restore it; otherwise later tests would
        // run in GMT+8.
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+8"))
        try {
            // Built after the zone change, so 23:00 is local time in GMT+8.
            val night = Calendar.getInstance().apply { clear(); set(2026, 2, 9, 23, 0) }.timeInMillis / 1000
            fun piece(at: Long, type: Int, minutes: Int) =
                HealthData(night + at * 60, 10005, watch, JSONObject().put("value_sleep_type", type).put("value_duration", minutes), null, 0, null)
            store(piece(0, 1, 60), piece(60, 2, 120), piece(180, 1, 180), piece(360, 3, 30))
            val day = open(SleepActivity::class.java, SleepNormalFragment::class.java, lastTime = night + 360 * 60)[0]
            // Time asleep is 60 + 120 + 180 = 360 minutes, read as 06 hours and 00 minutes.
            text(day.mBinding.tvSelectHour, "06")
            assertEquals("00", day.mBinding.tvSelectMin.text.toString())
            // The selected piece is the last one, the 30-minute awake piece.
            assertTrue(day.mBinding.sleepDesc.text.startsWith("Awake 30min "))
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    /** On a phone, the year tab's last card scrolls into its page and reads with its words. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theBloodPressureScreenShowsTheLatestReadingAndTheWeekAverage() {
        // The 08:00 reading is 120/80 with pulse 70 and the 09:00 reading is 130/90 with pulse 0.
        // The latest reads 130/90, and the range card averages 120 and 130 to 125, and 80 and 90
        // to 85.
        store(HealthData.createBP(10002, today + 8 * 3600, watch, 80, 120, 70),
            HealthData.createBP(10002, today + 9 * 3600, watch, 90, 130, 0))
        val pages = open(BloodPressureActivity::class.java, BloodPressureFragment::class.java, 2)
        text(pages[0].mBinding.tvBpValue, "130/90")
        text(pages[0].mBinding.cardBgRange.tvValue, "125/85")
        // the pulse average leaves out the reading without a pulse
        text(pages[0].mBinding.cardBgAvg.tvValue, "70")
        // The week page's range card averages the same two readings.
        text(pages[1].mBinding.cardBgRange.tvValue, "125/85")
        val screen = pages[0].requireActivity() as BloodPressureActivity
        // Tab 3 is the year tab, so the wait below makes sure its fragment's view exists before
        // the card is read.
        StartSteps.tap(screen.mBinding.tabLayout.getTabAt(3)!!.view)
        awaitIdle { screen.fragments[3].view != null }
        val card = screen.fragments[3].mBinding.cardBgAvg
        text(card.tvValue, "70")
        // Asks the scrolling parents to bring the whole card into view; the idle lets that scroll
        // finish before the bounds are compared.
        card.root.requestRectangleOnScreen(Rect(0, 0, card.root.width, card.root.height), true)
        StartSteps.idle()
        // Bounds in window coordinates, so the card and the pager are compared in one coordinate
        // space.
        fun rect(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        // The height check keeps an empty card from passing the containment test.
        assertTrue(card.root.height > 0 && rect(screen.mBinding.viewPage).contains(rect(card.root)))
        assertEquals(listOf("Average pulse", "70", "bpm"), texts(card.root))
    }

    /** Last week asked for, then this week back from the cache before last week's reply comes: that reply is not this week's. */
    @Test
    fun theStepWeekKeepsItsTotalWhenTheArrowsOutrunTheStore() {
        // This week holds 1200 steps today, and last week holds 500 steps on the same weekday.
        store(HealthData.createStep(10000, today + 8 * 3600, watch, "Watch", 1200, 40),
            HealthData.createStep(10000, today - 7 * 86400 + 8 * 3600, watch, "Watch", 500, 20))
        val week = open(StepActivity::class.java, StepNormalFragment::class.java, 2)[1]
        text(week.mBinding.normalTotalStep, "1200")
        // The left arrow and then the right arrow, clicked at once: last week's query is still
        // pending when this week comes back from the cache.
        week.mBinding.ivLast.performClick(); week.mBinding.ivRight.performClick()
        // Waits until the late reply with last week's 500 steps has reached the view model; the
        // total must still show this week's 1200.
        awaitIdle { week.mViewModel.healthLiveData.value?.second?.firstOrNull()?.getValue("countStep") == 500 }
        assertEquals("1200", week.mBinding.normalTotalStep.text.toString())
    }

    /** Each number reads with its word; the year tab reads its year and the picked month's bar as "2026 Year", "12 Month". */
    @Test
    fun theBloodOxygenScreenShowsTheDaysHighLowAndAverage() {
        // Readings of 95 and 99 give a highest of 99, a lowest of 95 and an average of 97.
        store(HealthData.create(10003, today + 3600, watch, 95f), HealthData.create(10003, today + 7200, watch, 99f))
        val pages = open(BloodOxygenActivity::class.java, BloodOxygenDayFragment::class.java)
        text(pages[0].mBinding.tvAvg, "97")
        // The parent of each number also holds its label, so the flattened texts pair each word
        // with its number in order.
        fun highLowAverage(vararg numbers: View) = assertEquals(listOf("Highest", "99", "Lowest", "95", "Average", "97"), numbers.flatMap { texts(it.parent as View) })
        val day = pages[0].mBinding
        highLowAverage(day.tvMax, day.tvMin, day.tvAvg)
        // fragments[3] is the year tab, and its view is awaited before it is read.
        val year = (pages[0].requireActivity() as BloodOxygenActivity).fragments[3] as BloodOxygenFragment
        awaitIdle { year.view != null }
        text(year.mBinding.tvAvg, "97")
        highLowAverage(year.mBinding.tvMax, year.mBinding.tvMin, year.mBinding.tvAvg)
        // Calendar months start at 0, hence the + 1 in the expected month label.
        val now = Calendar.getInstance()
        assertEquals(listOf("${now.get(Calendar.YEAR)} Year", "${now.get(Calendar.MONTH) + 1} Month"), listOf(year.mBinding.tvDay, year.mBinding.tvTime).map { it.text.toString() })
    }

    /** Last week asked for, then this week back from the cache before last week's reply comes: that reply is not this week's. */
    @Test
    fun theBloodOxygenWeekKeepsItsNumbersWhenTheArrowsOutrunTheStore() {
        // Today holds 95, and the same hour a week ago holds 80.
        store(HealthData.create(10003, today + 3600, watch, 95f), HealthData.create(10003, today - 7 * 86400 + 3600, watch, 80f))
        val pages = open(BloodOxygenActivity::class.java, BloodOxygenDayFragment::class.java)
        val week = (pages[0].requireActivity() as BloodOxygenActivity).fragments[1] as BloodOxygenFragment
        awaitIdle { week.view != null }
        text(week.mBinding.tvAvg, "95")
        week.mBinding.ivLast.performClick(); week.mBinding.ivRight.performClick()
        // The stale reply carries last week's average of 80, and the page must still read 95.
        awaitIdle { week.mViewModel.healthLiveData.value?.second?.firstOrNull()?.getValue("average") == 80 }
        assertEquals("95", week.mBinding.tvAvg.text.toString())
    }

    @Test
    fun theFatigueScreenShowsTheDayRangeAndAverage() {
        // The range reads as min-max, 30-52, and the average is (30 + 52) / 2 = 41.0, shown with
        // one decimal.
        store(HealthData.create(10006, today + 3600, watch, 30f), HealthData.create(10006, today + 7200, watch, 52f))
        val pages = open(FatigueActivity::class.java, FatigueFragment::class.java)
        text(pages[0].mBinding.cardFatigueRange.tvValue, "30-52")
        text(pages[0].mBinding.cardFatigueAvg.tvValue, "41.0")
    }

    @Test
    fun theHeartRateScreenShowsTheDayRange() {
        // 62 and 95 are the day's lowest and highest readings.
        store(HealthData.create(10001, today + 3600, watch, 62f), HealthData.create(10001, today + 7200, watch, 95f))
        val pages = open(HeartActivity::class.java, HeartDayFragment::class.java)
        text(pages[0].mBinding.cardHeartRange.tvValue, "62-95")
    }

    @Test
    fun theWeightScreenShowsTheDaysLastWeighing() {
        // Of the two weighings, the page must show the later one, 70.1 at 02:00, and not the first
        // or the larger one.
        store(HealthData.create(10011, today + 3600, "Phone", 70.5f), HealthData.create(10011, today + 7200, "Phone", 70.1f))
        val pages = open(WeightActivity::class.java, WeightDayFragment::class.java)
        text(pages[0].mBinding.tvWeightValue, "70.1")
        // the month tab's change line names this month, its number and word apart
        val month = (pages[0].requireActivity() as WeightActivity).fragments[2] as WeightStatisticsFragment
        awaitIdle { month.view != null }
        // The expected month number comes from Calendar, which counts from 0, hence the + 1.
        assertEquals("Change ${Calendar.getInstance().get(Calendar.MONTH) + 1} M", month.mBinding.tvTimeRange.text.toString())
    }

    @Test
    fun theWhiteNoiseListOpensTheSoundInThePlayer() {
        // Resolves the route to its activity class through ARouter's table; the test then builds
        // that class directly.
        val postcard = ARouter.getInstance().build("/health/writeNoise")
        LogisticsCenter.completion(postcard)
        val list = Robolectric.buildActivity(postcard.destination.asSubclass(FragmentActivity::class.java)).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The list fills in asynchronously, so this waits for its first data.
        awaitIdle { (rows.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        val adapter = rows.adapter as BaseQuickAdapter<*, *>
        assertEquals("White noise", (adapter.data[0] as BasicResponse.MusicItemBean).name)
        // the list draws its rows inside its refresh layout, and the first is pressed
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        // Clicking the first row should start the player; the Intent it started is taken from the
        // shadow to build that player activity.
        rows.getChildAt(0).performClick()
        val player = Robolectric.buildActivity(BreathMusicActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        text(player.mBinding.tvMusicName, "White noise")
    }

    /** After the phone turns, the pager brings back its pages, and the calendar button opens the shown page's calendar. */
    @Test
    fun aTurnedStepScreenStillOpensItsCalendar() {
        // Kept in pages so the rebuilt activity is torn down after the test too.
        val screen = Robolectric.buildActivity(StepActivity::class.java).also { pages += it }.setup()
        // recreate() destroys and rebuilds the activity with its saved state, as a configuration
        // change does.
        screen.recreate()
        // Waits for a step page that the pager has brought back and resumed.
        awaitIdle { screen.get().supportFragmentManager.fragments.any { it is StepNormalFragment && it.isResumed } }
        StartSteps.tap(screen.get().findViewById(R.id.layout_menu_expand))
        // The calendar is a dialog, so this waits until the latest dialog is showing.
        awaitIdle { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    /** The statistics the week, month and year charts rest on. */
    @Test
    fun statisticsPlaceAPointADayOnTheWeekAndAMonthOnTheYear() = runBlocking {
        // Monday of today's week. It gets records at 01:00 and 02:00, and Tuesday gets one at
        // 01:00.
        val monday = DateUtil.getFirstDayOfWeekFromMonDay(today)
        store(HealthData.create(10001, monday + 3600, watch, 60f), HealthData.create(10001, monday + 7200, watch, 100f),
            HealthData.create(10001, monday + 86400 + 3600, watch, 70f))
        // setStatistics(true) asks for aggregated points per period instead of the raw records.
        val week = health.queryData(HealthConfig.Builder(10001, monday, DateUtil.getEndDayOfWeekFromMonDay(today)).setStatistics(true).build())[0]
        // Week positions count days from 1, so Monday is 1 and Tuesday is 2.
        assertEquals(listOf(1, 2), week.detailList.map { it.position })
        assertEquals(60f, week.detailList[0].getValueY<Float>("minY"))
        assertEquals(100f, week.detailList[0].getValueY<Float>("maxY"))
        // The average covers all three readings, not the daily points: (60 + 100 + 70) / 3 = 76.67
        // rounds to 77, while averaging the days (80 and 70) would give 75.
        assertEquals(JSONObject().put("minimum", 60).put("maximum", 100).put("average", 77).toString(), week.values.toString())
        val year = health.queryData(HealthConfig.Builder(10001, DateUtil.getFirstDayOfYear(monday), DateUtil.getEndDayOfYear(monday)).setStatistics(true).build())[0]
        // Year points are placed by month counted from 1, so Monday's month is compared with the
        // position.
        val month = java.util.Calendar.getInstance().apply { timeInMillis = monday * 1000 }.get(java.util.Calendar.MONTH) + 1
        assertTrue(year.detailList.any { it.position == month && it.getValueY<Float>("maxY") == 100f })
    }
}
