/*
 * Opens the shared repeat-days dialog on a health reminder page, clicks rows, confirms, and
 * returns the string the callback received; the page's getRepeatStr then turns that string into
 * day names.
 */
package com.bravalia.feature.device.setting

import android.content.DialogInterface
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.bravalia.feature.device.dialog.SetRepeatDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The repeat string: position 0 is "once", 1 to 7 are Sunday back to Monday, as the pages read it. */
@RunWith(RobolectricTestRunner::class)
class RepeatDaysTest {

    /**
     * Row r toggles string position 7 - r. For example, starting from "10000000", clicking rows 0
     * and 6 sets positions 7 and 1 and clears position 0, which gives "01000001".
     */
    private fun choose(page: HealthReminderActivity, repeat: String, vararg days: Int): String {
        var chosen = ""
        SetRepeatDialog.show(page, repeat, object : SetRepeatDialog.OnSetRepeatDialogCallBack {
            override fun onSelect(repeat: String) { chosen = repeat }
        })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list: ListView = dialog.listView
        for (day in days) list.performItemClick(list.adapter.getView(day, null, list), day, day.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs work posted by the confirm click, so the callback's value is in chosen before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return chosen
    }

    @Test
    fun mondayAndSundayAreTheEnds() {
        val page = Robolectric.buildActivity(HealthReminderActivity::class.java).setup().get()
        val repeat = choose(page, "10000000", 0, 6)
        assertEquals("01000001", repeat)
        assertEquals("Mon、Sun", page.getRepeatStr(repeat))
    }

    @Test
    fun noDayChosenMeansOnce() {
        val page = Robolectric.buildActivity(HealthReminderActivity::class.java).setup().get()
        // Row 1 toggles position 6, the only day set in "00000010". With no day left, the dialog
        // reports once as "10000000".
        assertEquals("10000000", choose(page, "00000010", 1))
    }
}
