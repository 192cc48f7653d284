/*
 * Checks the home screen's manual entries by driving each entry activity. Scales are dragged with
 * synthetic touches and the save view is clicked. The result is then read back from the health
 * store through today(), from the saved user, or from the backend API, with store and API calls
 * going through MainLooper.awaitCall and saves awaited with awaitIdle. Each test runs after a
 * sign-in, and screens added to pages are torn down at its end.
 */
package com.bravalia.feature.health

import com.bravalia.module.ai.MainLooper
import com.bravalia.feature.health.HealthTests.awaitIdle
import com.bravalia.feature.health.HealthTests.health
import android.app.Activity
import android.view.MotionEvent
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.feature.health.bloodPressure.BloodPressureAddActivity
import com.bravalia.feature.health.step.SetStepGoalActivity
import com.bravalia.feature.health.view.ScaleView
import com.bravalia.feature.health.weight.WeightAddActivity
import com.bravalia.feature.health.weight.WeightTargetActivity
import com.bravalia.feature.health.weight.WeightTargetMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The health entries of the home screen: manual weight and blood pressure, the weight target and
 * the step goal, saved through the app's own store and backend (stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class HealthEntryTest {

    @Before
    fun signIn() {
        HealthTests.signIn()
    }

    /** The pages the test opened, left at its end as a user leaves them, so that none runs on into the next test. */
    private val pages = ArrayList<ActivityController<out Activity>>()

    @After
    fun leavePages() = pages.asReversed().forEach { it.pause().stop().destroy() }

    /**
     * Returns the records of the given type from the start of today up to now.
     */
    private fun today(type: Int) = MainLooper.awaitCall {
        val now = System.currentTimeMillis() / 1000
        health.queryData(HealthConfig.Builder(type, DateUtil.getDayStartTime(now), now).build())
    }

    /** Drags a scale by this many ticks to the left (values grow). */
    private fun drag(scale: ScaleView, ticks: Int) {
        // The finger goes down at x = 500 and comes up 12 px further left for each tick, with no
        // moves in between; a negative count drags right and lowers the value.
        scale.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, 10f, 0))
        scale.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 500f - ticks * 12f, 10f, 0))
    }

    @Test
    fun aWeightEntryIsStoredAndReachesTheBackend() {
        val activity = Robolectric.buildActivity(WeightAddActivity::class.java).setup().get()
        // Five ticks take the shown weight to 60.5.
        drag(activity.findViewById(R.id.scaleView), 5)
        assertEquals("60.5", activity.findViewById<android.widget.TextView>(R.id.tv_value).text.toString())
        activity.findViewById<android.view.View>(R.id.tv_add).performClick()
        // The screen finishes on save at once, before the store has the record, hence the wait
        // below.
        assertTrue(activity.isFinishing)
        awaitIdle { today(10011).isNotEmpty() }
        assertEquals(60.5f, today(10011)[0].valueF, 0.01f)
        // the screen's upload may run before the save lands; the next sync pass sends it then
        HiDataManager.startUpload("Phone", 10011)
        // Waits for the record's syncState to reach 3 before asking the backend for today's
        // weights.
        awaitIdle { today(10011).firstOrNull()?.syncState == 3 }
        val now = System.currentTimeMillis() / 1000
        val server = MainLooper.awaitCall { RetrofitManager.getInstance().apiHealth.getWeightList(DateUtil.getDayStartTime(now), now + 1, 1) }
        // Only the success of the call is checked here, not the returned entries.
        assertTrue(server.isSuccess)
    }

    @Test
    fun aWeightEnteredInPoundsReadsBackAsEntered() {
        // With unit 2 the entry screen shows pounds, and its scale opens at 132.0.
        UserDao.saveUser(UserDao.getUser().apply { unit = 2 })
        val activity = Robolectric.buildActivity(WeightAddActivity::class.java).setup().get()
        assertEquals("132.0", activity.findViewById<android.widget.TextView>(R.id.tv_value).text.toString())
        // Eleven ticks take the value to 133.1 lb.
        drag(activity.findViewById(R.id.scaleView), 11)
        activity.findViewById<android.view.View>(R.id.tv_add).performClick()
        awaitIdle { today(10011).isNotEmpty() }
        // stored as 60.5 kg, the day page reads it back in pounds
        val screen = Robolectric.buildActivity(com.bravalia.feature.health.weight.WeightActivity::class.java).also { pages += it }.setup().get()
        awaitIdle { screen.supportFragmentManager.fragments.any { it is com.bravalia.feature.health.weight.WeightDayFragment } }
        val value = screen.supportFragmentManager.fragments.filterIsInstance<com.bravalia.feature.health.weight.WeightDayFragment>()[0].mBinding.tvWeightValue
        // Same pattern as a timeout-tolerant wait: the assertion below reports the text actually
        // shown.
        runCatching { awaitIdle { value.text.toString() == "133.1" } }
        assertEquals("133.1", value.text.toString())
    }

    @Test
    fun aBloodPressureEntryIsCheckedAndStored() {
        val activity = Robolectric.buildActivity(BloodPressureAddActivity::class.java).setup().get()
        // each label shows its scale's value before any move
        assertEquals("128", activity.findViewById<android.widget.TextView>(R.id.tv_value_high).text.toString())
        assertEquals("88", activity.findViewById<android.widget.TextView>(R.id.tv_value_low).text.toString())
        // a diastolic value above the systolic one is refused
        drag(activity.findViewById(R.id.scaleViewLow), 50)
        activity.findViewById<android.view.View>(R.id.tv_save).performClick()
        // The refused save leaves the screen open.
        assertEquals(false, activity.isFinishing)
        // Fifty ticks back return the diastolic value to 88 before saving again.
        drag(activity.findViewById(R.id.scaleViewLow), -50)
        activity.findViewById<android.view.View>(R.id.tv_save).performClick()
        awaitIdle { today(10002).isNotEmpty() }
        val saved = today(10002)[0]
        assertEquals(128, saved.getValue("value_systolic"))
        assertEquals(88, saved.getValue("value_diastolic"))
    }

    @Test
    fun aWeightTargetIsKeptWithItsStartingWeight() {
        val activity = Robolectric.buildActivity(WeightTargetActivity::class.java).setup().get()
        // A save with the end scale unmoved is refused, so the screen stays open and no target is
        // kept.
        activity.findViewById<android.view.View>(R.id.tv_save).performClick()
        assertEquals(false, activity.isFinishing)
        assertEquals(null, WeightTargetMgr.getTarget())
        // Thirty ticks to the right lower the end weight.
        drag(activity.findViewById(R.id.scaleViewEnd), -30)
        activity.findViewById<android.view.View>(R.id.tv_save).performClick()
        // The target is held in tenths, so 552 reads as 55.2. It lies below the starting weight,
        // so isGain is false.
        assertEquals(552, WeightTargetMgr.getTarget()!!.target)
        assertEquals(false, WeightTargetMgr.getTarget()!!.isGain())
        awaitIdle { today(10011).isNotEmpty() }
        // Saving the target also stores the starting weight of 58.2 as today's weight record.
        assertEquals(58.2f, today(10011)[0].valueF, 0.01f)
        // opened again, the screen shows the saved target
        val again = Robolectric.buildActivity(WeightTargetActivity::class.java).setup().get()
        assertEquals("55.2", again.findViewById<android.widget.TextView>(R.id.tv_value_end).text.toString())
    }

    @Test
    fun theStepGoalIsSavedOnTheBackend() {
        val activity = Robolectric.buildActivity(SetStepGoalActivity::class.java).setup().get()
        // Setting the progress fires the bar's change listener, and progress 11 shows a goal of
        // 12000.
        activity.findViewById<android.widget.SeekBar>(R.id.seekBar).progress = 11
        assertEquals("12000", activity.findViewById<android.widget.TextView>(R.id.step_goal).text.toString())
        activity.findViewById<android.view.View>(R.id.save).performClick()
        awaitIdle { activity.isFinishing }
        // The goal must reach both the saved local user and the backend's user info.
        assertEquals(12000, UserDao.getUser().goalNum)
        val info = MainLooper.awaitCall { RetrofitManager.getInstance().apiUser.getUserInfo("0") }
        assertEquals(12000, info.data.goalNum)
    }
}
