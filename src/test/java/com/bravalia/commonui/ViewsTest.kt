/*
 * Drives custom views with synthetic touch events in Robolectric: a ruler dragged by a number of
 * tick spacings, a stop button that must be held, and a letter side bar's selection. Hold times
 * are simulated by advancing the main looper's clock, not by waiting.
 */
package com.bravalia.commonui

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.view.RulerView
import com.bravalia.commonui.view.SideBar
import com.bravalia.commonui.view.SportStopView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Only the x position and action vary; y is fixed at 10 and event times at 0.
     */
    private fun touch(view: View, action: Int, x: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))

    @Test
    fun rulerMovesOneStepPerTickDraggedAndReportsTheValue() {
        val ruler = RulerView(activity)
        val values = mutableListOf<Float>()
        // Starts at 170 within 80 to 250, one unit per tick.
        ruler.setValue(170f, 80f, 250f, 1f)
        ruler.setOnValueChangeListener { values.add(it) }
        touch(ruler, MotionEvent.ACTION_DOWN, 500f)
        // Dragging left by three tick spacings of 10 dp raises the value by three steps, 170 to
        // 173, and the three events yield a single report.
        touch(ruler, MotionEvent.ACTION_MOVE, 500f - 3 * UIHelper.dp2px(10f))
        touch(ruler, MotionEvent.ACTION_UP, 500f - 3 * UIHelper.dp2px(10f))
        assertEquals(listOf(173f), values)
        // A drag past the end stops at the maximum.
        touch(ruler, MotionEvent.ACTION_DOWN, 0f)
        // Two hundred ticks from 173 would pass 250, so the value stops at 250.
        touch(ruler, MotionEvent.ACTION_UP, -200f * UIHelper.dp2px(10f))
        assertEquals(250f, values.last())
    }

    @Test
    fun sportStopsOnlyAfterTheButtonIsHeldLongEnough() {
        val stop = SportStopView(activity)
        var finished = 0
        stop.setCallback(object : SportStopView.FinishCallback {
            override fun onFinish() { finished++ }
        })
        // A 700 ms hold and release does not finish, even with 2 s more on the clock.
        touch(stop, MotionEvent.ACTION_DOWN, 10f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        touch(stop, MotionEvent.ACTION_UP, 10f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(0, finished)
        touch(stop, MotionEvent.ACTION_DOWN, 10f)
        // Held 1600 ms, it finishes exactly once, so the needed hold lies between 700 and 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals(1, finished)
    }

    @Test
    fun sideBarChoosesNoLetterForAWordOutsideItsLetters() {
        val bar = SideBar(activity)
        bar.setChoose("C")
        assertEquals("C", bar.getChoose())
        // the "#" section of names without an initial
        bar.setChoose("#")
        // Choosing "#" leaves no letter chosen, so getChoose returns an empty string.
        assertEquals("", bar.getChoose())
    }
}
