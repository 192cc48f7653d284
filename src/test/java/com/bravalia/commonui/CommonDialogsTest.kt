/*
 * Exercises the app's dialogs inside a Robolectric activity: each test builds a dialog, shows it,
 * finds its views by id and clicks them, then checks texts, visibility, callbacks and whether the
 * dialog closed. Dialogs that post work during show are driven by idling the main looper's shadow
 * before their views are read. The text helper reads a view as a TextView, and seconds() builds
 * the local-time epoch seconds that the calendar and date picker take and report.
 */
package com.bravalia.commonui

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.commonui.dialog.BaseCommonDialog
import com.bravalia.commonui.dialog.CommonBottomTipDialog
import com.bravalia.commonui.dialog.CommonCenterTipDialog
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commonui.dialog.HomeTopDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.dialog.SetHrDialog
import com.bravalia.commonui.dialog.DatePickerDialog
import com.bravalia.commonui.dialog.calendar.CalendarSelectDialog
import com.haibin.calendarview.CalendarView
import android.view.MotionEvent
import java.time.Duration
import java.util.Calendar
import com.contrarywind.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonDialogsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh, fully set-up
     * activity to host its dialogs.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * A null or non-TextView view fails the cast, so a wrong id fails the test here instead of
     * comparing against null.
     */
    private fun text(view: View?) = (view as TextView).text.toString()

    @Test
    fun bottomTipShowsItsTextsAndEachButtonClosesAndCallsBack() {
        val calls = mutableListOf<String>()
        // The first label is shown on tv_cancel, as the assertions below check.
        val dialog = CommonBottomTipDialog(activity, "Unfinished sport", "Continue it?", arrayOf("Give up", "Continue"))
        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onSuccess() { calls.add("success") }
            override fun onFail() { calls.add("fail") }
        })
        dialog.show()
        assertEquals("Unfinished sport", text(dialog.findViewById(R.id.tv_title)))
        assertEquals("Continue it?", text(dialog.findViewById(R.id.tv_content)))
        assertEquals("Give up", text(dialog.findViewById(R.id.tv_cancel)))
        // Confirm reports onSuccess and cancel reports onFail; the order of the calls list checks
        // both, and the dialog must be shown again in between because each click closes it.
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertFalse(dialog.isShowing)
        dialog.show()
        dialog.findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertEquals(listOf("success", "fail"), calls)
    }

    @Test
    fun centerTipWithOneButtonOffersOnlyTheGreenOne() {
        var green = 0
        // With a single label the cancel view is hidden and that label goes on tv_confirm.
        val dialog = CommonCenterTipDialog(activity, "End recording", "Time is up", arrayOf("OK"))
        dialog.callBack = object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onGreen() { green++ }
        }
        dialog.show()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_cancel)!!.visibility)
        assertEquals("OK", text(dialog.findViewById(R.id.tv_confirm)))
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertEquals(1, green)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun permissionTipOpensThisAppsSettings() {
        var granted = false
        // The returned dialog is already showing; the lambda runs when confirm is clicked.
        val dialog = CommonTipDialog.showPermissionsTip(activity) { granted = true }
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // nextStartedActivity takes the intent the confirm click started; the URI's
        // scheme-specific part is the URI without its scheme, so it must equal the package name
        // exactly.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals(activity.packageName, started.data!!.schemeSpecificPart)
        assertTrue(granted)
    }

    @Test
    fun loadingShowsItsTipUntilDismissed() {
        LoadingDialog.showLoading(activity, "Syncing")
        // The loading dialog is read back as the most recently shown dialog, and dismissLoading,
        // called without any reference, must close that same one.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Syncing", text(dialog.findViewById(R.id.tvTip)))
        LoadingDialog.dismissLoading()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun setHrOpensOnTheCurrentValueAndReportsTheChosenNumber() {
        var chosen = -1
        // The current value 45 matches the second of the labels "30", "45" and "60", so the wheel
        // opens at index 1; after moving to index 2, confirming reports 60.
        val dialog = SetHrDialog.show(activity, arrayOf("30", "45", "60"), "min", 45) { chosen = it }
        val wheel = dialog.findViewById<WheelView>(R.id.mWheelView1)!!
        assertEquals(1, wheel.currentItem)
        wheel.currentItem = 2
        dialog.findViewById<View>(R.id.tv_ok)!!.performClick()
        assertEquals(60, chosen)
    }

    @Test
    fun homeTopMenuReportsTheTappedItem() {
        var tapped = -1
        val menus = listOf(HomeTopDialog.MenuBean("Scan", 0), HomeTopDialog.MenuBean("Search device", 0))
        val dialog = HomeTopDialog(activity, menus) { tapped = it }
        dialog.showMenuDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_dialog)!!
        // Measured (600 wide, at most 800 tall) and laid out by hand so the list creates its rows
        // before getChildAt reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 600, list.measuredHeight)
        assertEquals("Search device", text(list.getChildAt(1).findViewById(R.id.tv_menu)))
        // Tapping row 1 reports position 1 and closes the menu.
        list.getChildAt(1).performClick()
        assertEquals(1, tapped)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun builtCommonDialogFillsItsContentAndWiresItsClicks() {
        var clicked = false
        val builder = BaseCommonDialog.Builder(activity)
        // The builder inflates dialog_loading as the content, fills tvTip within it, wires a click
        // on ivLoading and hides the bottom buttons; builder() returns the dialog.
        val dialog = builder.addContentViewRoot(R.layout.dialog_loading)
            .setTitle("Rename")
            .setBottomLayoutVisible(View.GONE)
            .setTextContentTitle(R.id.tvTip, "Meeting 1")
            .addViewOnclick(R.id.ivLoading) { clicked = true }
            .builder()
        dialog.show()
        // Idling runs work posted during show, so the binding is read after it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Rename", dialog.getMBinding().commonTitle.text.toString())
        assertEquals("Meeting 1", text(dialog.getMBinding().commonContentArea.findViewById(R.id.tvTip)))
        assertEquals(View.GONE, dialog.getMBinding().commonBottomLayout.visibility)
        dialog.findViewById<View>(R.id.ivLoading)!!.performClick()
        assertTrue(clicked)
    }

    /**
     * Hour defaults to midnight; month is 1-based here and shifted for Calendar's 0-based month,
     * and clear() zeroes minutes, seconds and milliseconds so results compare exactly. For example
     * seconds(2024, 3, 15) is local midnight of 15 March 2024.
     */
    private fun seconds(year: Int, month: Int, day: Int, hour: Int = 0): Long {
        val c = Calendar.getInstance()
        c.clear()
        c.set(year, month - 1, day, hour, 0)
        return c.timeInMillis / 1000
    }

    @Test
    fun calendarReportsTheTappedDayAndCloses() {
        var picked: List<Long>? = null
        val dialog = CalendarSelectDialog(activity) { time, year, month, day -> picked = listOf(time, year.toLong(), month.toLong(), day.toLong()) }
        // The dialog opens on the month of noon, 10 March 2024; the tapped day is later reported
        // at its midnight, not at noon.
        dialog.show(seconds(2024, 3, 10, 12))
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = dialog.findViewById<CalendarView>(R.id.calendarView)!!
        // A fixed 700 by 600 size gives each day cell a known place, so one touch point maps to
        // one day.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        calendar.layout(0, 0, 700, 600)
        // 1 March 2024 is a Friday (column 5), so the 15th is in row 2, column 5.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 550f, 250f, 0))
        // A down and up at the same point make a tap; the callback gets midnight seconds, year,
        // 1-based month and day, and the dialog closes.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 550f, 250f, 0))
        assertEquals(listOf(seconds(2024, 3, 15), 2024L, 3L, 15L), picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun datePickerOpensOnTheGivenDayAndConfirmsIt() {
        var picked = 0L
        // Opened at 09:00 on 18 June 1990; confirming without scrolling reports that day's
        // midnight, so the hour is dropped.
        val dialog = DatePickerDialog(activity, seconds(1990, 6, 18, 9)) { picked = it }
        dialog.show()
        // Advances the looper clock 100 ms so work show delays runs before confirm is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertEquals(seconds(1990, 6, 18), picked)
    }
}
