/*
 * Shows a multi-choice dialog of weekdays and converts between the checked days and an 8-character
 * repeat string, also rendering that string as readable text. show seeds the checkboxes from the
 * string, the positive button turns them back into a string with toRepeat, and text builds the
 * label a caller displays.
 */
package com.bravalia.feature.device.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.bravalia.feature.device.R

/**
 * 重复周期选择。重复串共 8 位：第 0 位为不重复，第 1 到 7 位依次为周日、周六……周一
 */
object SetRepeatDialog {

    interface OnSetRepeatDialogCallBack {
        fun onSelect(repeat: String)
    }

    /** 周一到周日在重复串中的位置 */
    private val DAY_INDEX = intArrayOf(7, 6, 5, 4, 3, 2, 1)

    private fun dayNames(context: Context) = arrayOf(
        R.string.assistant_yi, R.string.assistant_er, R.string.assistant_san, R.string.assistant_si,
        R.string.assistant_wu, R.string.assistant_liu, R.string.assistant_ri
    ).map { context.getString(it) }.toTypedArray()

    /** The days a repeat string names, Monday first, or "once" when its first place is set. */
    @JvmStatic
    fun text(context: Context, repeat: String): String = if (repeat.startsWith("1")) context.getString(R.string.clock_buchongfu)
        else dayNames(context).filterIndexed { day, _ -> repeat.getOrNull(DAY_INDEX[day]) == '1' }.joinToString("、")

    @JvmStatic
    fun show(context: Context, repeat: String?, callBack: OnSetRepeatDialogCallBack) {
        val days = dayNames(context)
        // A null or too short string leaves days unchecked, since getOrNull yields null past the
        // end.
        val checked = BooleanArray(7) { repeat != null && repeat.getOrNull(DAY_INDEX[it]) == '1' }
        AlertDialog.Builder(context)
            .setMultiChoiceItems(days, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> callBack.onSelect(toRepeat(checked)) }
            .show()
    }

    private fun toRepeat(checked: BooleanArray): String {
        val bits = CharArray(8) { '0' }
        checked.forEachIndexed { day, on -> if (on) bits[DAY_INDEX[day]] = '1' }
        // With no day checked the result is the once string "10000000"; checking Monday and
        // Tuesday gives "00000011".
        if (checked.none { it }) bits[0] = '1'
        return String(bits)
    }
}
