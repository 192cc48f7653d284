package com.bravalia.fit.view.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.HomeCardManager
import com.bravalia.common.storage.MenstrualManager
import com.bravalia.fit.R
import com.bravalia.fit.StartSteps
import com.bravalia.fit.StartSteps.texts
import com.bravalia.feature.health.menstrual.MenstrualActivity
import com.bravalia.feature.health.menstrual.MenstrualSetCycleActivity
import com.bravalia.feature.health.menstrual.MenstrualSetSeveralDayActivity
import com.bravalia.feature.health.menstrual.MenstrualSetStartActivity
import com.bravalia.feature.health.menstrual.MenstrualWelcomeActivity
import com.haibin.calendarview.CalendarView
import com.bravalia.fit.view.home.card.HealthDataAdapter
import com.bravalia.fit.view.home.card.HealthMultiItemEntity
import com.bravalia.feature.health.HealthTests
import com.bravalia.feature.health.step.StepActivity
import com.bravalia.feature.health.step.StepNormalFragment
import com.bravalia.module.device.work.analyzer.HealthDataAnalyzer
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.module.temp.UserBiz
import com.bravalia.feature.device.WatchHost
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.health.MenstrualUtils
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.job
import com.bravalia.module.ai.MainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The watch home shows the cards the edit screen keeps, in their order (the tab is hosted alone until the shell is in). */
@RunWith(RobolectricTestRunner::class)
class HomeCardsJobTest {

    private fun waitFor(condition: () -> Boolean) = MainLooper.runUntil(30, stepMs = 100, done = condition)

    /**
     * The screens a test opens, left at its end as a user leaves them, so that none runs on into the
     * next test; the looper then runs what leaving starts (a home's leaving binds the device service,
     * whose answer, dropped with the test's looper, would hold the binding unanswered for good).
     */
    private val pages = ArrayList<ActivityController<out FragmentActivity>>()

    @After
    fun leavePages() {
        pages.asReversed().forEach { it.pause().stop().destroy() }
        StartSteps.idle()
    }

    /** The watch home, hosted alone as the tab is. */
    private fun home() = HomePageFragment().also {
        Robolectric.buildActivity(FragmentActivity::class.java).also { pages += it }.setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    @Test
    fun theCardsEditedOnTheEditScreenShowOnTheHome() {
        // The home runs behind the splash, which always leaves a signed-in user.
        UserDao.saveUser(MainLooper.awaitCall {
            RetrofitManager.getInstance().apiAccount.register(
                BasicRequest.Register("${System.nanoTime()}guest@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
            ).data.apply { goalNum = 6000; goalExerciseCount = 3 }
        })
        val mac = DeviceDao.getLastDeviceMac()
        val before = HomeCardManager.getInstance().getShowCards(mac).map { it.type }
        val edit = Robolectric.buildActivity(EditHomeCardActivity::class.java).also { pages += it }.setup().get()
        val editList = edit.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { editList.findViewHolderForAdapterPosition(0) != null }
        editList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDel)!!.performClick()
        edit.findViewById<View>(R.id.menu_text)!!.performClick()
        waitFor { HomeCardManager.getInstance().getShowCards(mac).size == before.size - 1 }
        assertEquals(listOf(before.first()), HomeCardManager.getInstance().getHideCards(mac).map { it.type })

        val home = home()
        val adapter = home.requireView().findViewById<RecyclerView>(R.id.rv_data)!!.adapter as HealthDataAdapter
        waitFor { adapter.data.isNotEmpty() }
        assertEquals(before.drop(1), adapter.data.map { (it as HealthMultiItemEntity).dataType })
        // The steps card names each of its numbers.
        val card = home.requireView().findViewById<View>(R.id.ll_sport)
        waitFor { home.requireView().findViewById<android.widget.TextView>(R.id.tv_target_step).text.toString() == "6000" }
        assertEquals(listOf("Steps", "0", "Step goal", "6000", "0", "kcal", "Exercise frequency", "3", "times"), texts(card))
    }

    @Test
    fun anotherWatchsFirstCardsKeepTheCardsEditedForThisOne() {
        val cards = HomeCardManager.getInstance()
        val shown = cards.getShowCards("AA:00:00:00:00:01")
        cards.forceSave("AA:00:00:00:00:01", shown.drop(1))
        cards.getShowCards("AA:00:00:00:00:02")
        assertEquals(shown.drop(1).map { it.type }, cards.getShowCards("AA:00:00:00:00:01").map { it.type })
    }

    /**
     * A new user sets the cycle up from the home card (a period begun two days ago), then moves its
     * first day to twelve days ago on the page's "Cycle settings": the home, open all the while,
     * reads each new phase on its card at once, and the page, opened from the card, the cycle's days;
     * the account holds the cycle after each save.
     */
    @Test
    fun theMenstrualCardAndItsPageReadTheirDays() {
        // SPUtils keeps its preferences across tests: no cycle that another test stored.
        MenstrualManager.clear()
        HealthTests.signIn()
        val home = home()
        val list = home.requireView().findViewById<RecyclerView>(R.id.rv_data)!!
        val adapter = list.adapter as HealthDataAdapter
        waitFor { adapter.data.any { (it as HealthMultiItemEntity).dataType == 12 } }
        val at = adapter.data.indexOfFirst { (it as HealthMultiItemEntity).dataType == 12 }
        // the home scrolls down to the card
        fun card(): View {
            StartSteps.idle()
            val card = list.findViewHolderForAdapterPosition(at)!!.itemView
            card.requestRectangleOnScreen(android.graphics.Rect(0, 0, card.width, card.height), true)
            StartSteps.idle()
            return card
        }
        fun <T : FragmentActivity> open(type: Class<T>): T {
            val intent = StartSteps.nextScreen()
            assertEquals(type.name, intent.component!!.className)
            return Robolectric.buildActivity(type, intent).also { pages += it }.setup().get()
        }
        fun next(screen: FragmentActivity) = StartSteps.tap(screen.findViewById(com.bravalia.feature.health.R.id.tv_next))
        // the first day tapped on the calendar, then the wheels' own 5 and 27 days (each set 100 ms on)
        fun setUp(daysAgo: Int) {
            val start = open(MenstrualSetStartActivity::class.java)
            val grid = start.findViewById<CalendarView>(com.bravalia.feature.health.R.id.calendar_view)
            val day = Calendar.getInstance().apply { add(Calendar.DATE, -daysAgo) }
            StartSteps.idle(); StartSteps.idle()
            while (grid.curMonth != day.get(Calendar.MONTH) + 1) StartSteps.tap(start.findViewById(com.bravalia.feature.health.R.id.fl_left))
            val cell = (day.clone() as Calendar).apply { set(Calendar.DATE, 1) }.get(Calendar.DAY_OF_WEEK) - 2 + day.get(Calendar.DATE)
            StartSteps.tap(grid, inX = (cell % 7 + 0.5f) * grid.width / 7, inY = (cell / 7 + 0.5f) * grid.height / 6)
            next(start)
            val days = open(MenstrualSetSeveralDayActivity::class.java)
            StartSteps.idle(); StartSteps.idle()
            next(days)
            val cycle = open(MenstrualSetCycleActivity::class.java)
            StartSteps.idle(); StartSteps.idle()
            next(cycle)
        }
        // the account holds the cycle as the home and the watch read it back: its first day at noon, 5 days, 27
        fun savedFrom(daysAgo: Int) {
            val day = MenstrualUtils.getTime(Calendar.getInstance().apply { add(Calendar.DATE, -daysAgo) }.timeInMillis / 1000)
            fun held() = runCatching { MainLooper.awaitCall { RetrofitManager.getInstance().apiSystem.getMenstruation("", 0) }.data }.getOrNull()
            runCatching { waitFor { held() == BasicResponse.MenstrualResult(day, 5, 27) } }
            assertEquals(BasicResponse.MenstrualResult(day, 5, 27), held())
        }
        fun cardReads(vararg words: String) {
            runCatching { waitFor { texts(card()) == words.toList() } }
            assertEquals(words.toList(), texts(card()))
        }

        // the home's first load of its cards ends, finding no cycle
        waitFor { home.mViewModel.viewModelScope.coroutineContext.job.children.none { it.isActive } }
        val today = DateUtil.toString(System.currentTimeMillis(), "MM/dd")
        cardReads("Menstrual cycle", today, "- %")
        StartSteps.tap(card())
        next(open(MenstrualWelcomeActivity::class.java))
        setUp(2)
        savedFrom(2)
        open(MenstrualActivity::class.java)
        cardReads("In period", today, "3", "days")
        StartSteps.tap(card())
        val page = open(MenstrualActivity::class.java)
        val days = page.findViewById<TextView>(com.bravalia.feature.health.R.id.tv_menstrual_value)
        val cycle = page.findViewById<TextView>(com.bravalia.feature.health.R.id.tv_cycle_value)
        assertEquals(listOf("3", "days", "Cycle length", "27", "days"), texts(days.parent as View) + texts(cycle.parent as View))

        val settings = page.findViewById<View>(com.bravalia.feature.health.R.id.tv_reset)
        settings.requestRectangleOnScreen(android.graphics.Rect(0, 0, settings.width, settings.height), true)
        StartSteps.idle()
        StartSteps.tap(settings)
        setUp(12)
        savedFrom(12)
        cardReads("Fertile window", today, "5", "days")
    }

    /**
     * A cycle kept in the account (a period begun two days ago, 5 days in 27) comes back after
     * signing out and in again: the home of a watch owner reads its phase on the card, and the
     * watch, asking for this month, gets the period's days.
     */
    @Test
    fun theAccountsCycleComesBackAfterSigningInAgain() {
        val api = RetrofitManager.getInstance()
        val account = BasicRequest.Login("${System.nanoTime()}cycle@mail.example", "YOUR_PASSWORD")
        MainLooper.awaitCall { UserDao.saveUser(api.apiAccount.register(BasicRequest.Register(account.account, "22", account.password, "150706", "1")).data) }
        val start = MenstrualUtils.getTime(System.currentTimeMillis() / 1000 - 2 * 86400)
        api.apiSystem.menstruation(BasicRequest.MenstrualQuery(start, 27, 5)).blockingFirst()
        UserBiz.logout()
        MainLooper.awaitCall { UserDao.saveUser(api.apiAccount.login(account).data) }
        val watch = WatchHost.connectBoundWatch()

        val list = home().requireView().findViewById<RecyclerView>(R.id.rv_data)!!
        val adapter = list.adapter as HealthDataAdapter
        fun card() = adapter.data.indexOfFirst { (it as HealthMultiItemEntity).dataType == 12 }
            .let { at -> StartSteps.idle(); list.findViewHolderForAdapterPosition(at)?.itemView }
        val reads = listOf("In period", DateUtil.toString(System.currentTimeMillis(), "MM/dd"), "3", "days")
        runCatching { waitFor { card()?.let { texts(it) } == reads } }
        assertEquals(reads, card()?.let { texts(it) })

        watch.askMenstrual(1)
        WatchHost.runUntil { watch.settings[0xe7] != null }
        // after the CRC, runs of type, year - 2000, month, day, days: one of type 1 holds today
        val runs = watch.settings[0xe7]!!.drop(8).map { it.toInt() and 0xff }.chunked(5)
        val today = Calendar.getInstance()
        assertTrue(runs.any { (type, y, m, d, len) ->
            type == 1 && y == today.get(Calendar.YEAR) - 2000 && m == today.get(Calendar.MONTH) + 1 &&
                today.get(Calendar.DATE) in d until d + len })
    }

    /** The watch syncs its running day totals; the home and the step page read the day's steps (hours 1500, 1250, 4672) at once. */
    @Test
    fun aWatchSyncShowsTheDayStepsOnTheHomeAndTheStepPage() {
        // a clock at 20:xx, so that the watch's three hours are all of today
        val zone = TimeZone.getDefault()
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + "%+d".format(((20 - utc + 36) % 24) - 12)))
        try {
            HealthTests.signIn()
            val day = Calendar.getInstance()
            fun sync(vararg records: Triple<Int, Int, Int>) {
                val data = records.flatMap { (h, m, steps) ->
                    listOf(day.get(Calendar.YEAR) - 2000, day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), h, m,
                        steps shr 8, steps and 0xff, 0, steps / 25)
                }
                val frame = listOf(0xab, 0, data.size + 3, 0xff, 0x51, 0x08) + data
                HealthDataAnalyzer().analyzeOrder("C0:11:22:33:44:55", frame.map { it.toByte() }.toByteArray(), frame.toMutableList())
            }
            // two hours in one sync, the evening in a later one
            sync(Triple(1, 10, 1500), Triple(2, 10, 2750))
            val today = HealthConfig.Builder(10000, DateUtil.getDayStartTime(day.timeInMillis / 1000), day.timeInMillis / 1000).build()
            HealthTests.awaitIdle { MainLooper.awaitCall { HealthTests.health.queryData(today) }.size == 2 }
            sync(Triple(20, 0, 7422))

            val home = home()
            val steps = home.requireView().findViewById<TextView>(R.id.tv_step_value)
            runCatching { waitFor { steps.text.toString() == "7422" } }
            assertEquals("7422", steps.text.toString())
            val screen = Robolectric.buildActivity(StepActivity::class.java).also { pages += it }.setup()
            val page = screen.get()
            HealthTests.awaitIdle { page.supportFragmentManager.fragments.any { it is StepNormalFragment } }
            val total = page.supportFragmentManager.fragments.filterIsInstance<StepNormalFragment>()[0].mBinding.totalStep
            runCatching { waitFor { total.text.toString() == "7422" } }
            assertEquals("7422", total.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /**
     * A watch that holds the cycle gets it again once it is changed: asking for this month with no
     * copy (CRC 0) it gets the set-up cycle's runs and their CRC; the cycle is changed to 33 days on
     * the page's "Cycle settings", and the watch, asking with the CRC it holds, gets the new runs.
     */
    @Test
    fun aCycleChangedOnThePhoneReachesTheWatchThatHoldsTheOldOne() {
        MenstrualManager.clear()
        HealthTests.signIn()
        val watch = WatchHost.connectBoundWatch()
        fun ask(): List<List<Int>> {
            watch.settings.remove(0xe7)
            watch.askMenstrual(1)
            WatchHost.runUntil { watch.settings[0xe7] != null }
            return watch.settings[0xe7]!!.drop(8).map { it.toInt() and 0xff }.chunked(5)
        }
        // the set-up's last Next: a period begun two days ago, 5 days in 27
        val setUp = com.bravalia.common.storage.model.MenstrualEntity(MenstrualUtils.getTime(System.currentTimeMillis() / 1000 - 2 * 86400), 5, 27, 0L)
        com.bravalia.feature.health.menstrual.SetMenstrualManager.getInstance().saveMenstrual(setUp)
        assertTrue(ask().isNotEmpty())
        // a second or more later, as a user's change comes: first day and days kept, the cycle wheel dragged up to 33
        Thread.sleep(1000)
        org.robolectric.Shadows.shadowOf(StartSteps.app).clearNextStartedActivities()
        fun <T : FragmentActivity> open(type: Class<T>, intent: android.content.Intent? = StartSteps.nextScreen()): T {
            intent?.let { assertEquals(type.name, it.component!!.className) }
            return Robolectric.buildActivity(type, intent).also { pages += it }.setup().get().also { StartSteps.idle(); StartSteps.idle() }
        }
        fun next(screen: FragmentActivity) = StartSteps.tap(screen.findViewById(com.bravalia.feature.health.R.id.tv_next))
        val settings = open(MenstrualActivity::class.java, null).findViewById<View>(com.bravalia.feature.health.R.id.tv_reset)
        settings.requestRectangleOnScreen(android.graphics.Rect(0, 0, settings.width, settings.height), true)
        StartSteps.idle()
        StartSteps.tap(settings)
        next(open(MenstrualSetStartActivity::class.java))
        next(open(MenstrualSetSeveralDayActivity::class.java))
        val cycle = open(MenstrualSetCycleActivity::class.java)
        val wheel = cycle.findViewById<com.aigestudio.wheelpicker.WheelPicker>(com.bravalia.feature.health.R.id.wheel_view)
        val at = IntArray(2).also { wheel.getLocationInWindow(it) }
        var y = at[1] + wheel.height / 2f
        val down = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int) = wheel.rootView.dispatchTouchEvent(
            android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, at[0] + wheel.width / 2f, y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN)
        while (wheel.currentItemPosition < 33 - 15 && y > -2000) { y -= 4; touch(android.view.MotionEvent.ACTION_MOVE) }
        touch(android.view.MotionEvent.ACTION_UP)
        next(cycle)
        assertEquals(listOf<Any>(setUp.startTime, 5, 33), MenstrualManager.getData()!!.let { listOf(it.startTime, it.severalDay, it.cycle) })
        // this month's runs of the changed cycle as the watch reads them: type, year - 2000, month, day, days
        val runs = MenstrualUtils.createMonth(System.currentTimeMillis() / 1000, MenstrualManager.getData()).map {
            val day = Calendar.getInstance().apply { timeInMillis = it.time * 1000 }
            listOf(it.type, day.get(Calendar.YEAR) - 2000, day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE), it.len)
        }
        assertEquals(runs, ask())
    }
}
