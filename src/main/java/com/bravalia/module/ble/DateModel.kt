/*
 * Splits a millisecond timestamp into calendar fields once, in the default time zone at
 * construction; hour runs 0–23, and later time-zone changes don't affect an existing instance.
 */
package com.bravalia.module.ble

import java.util.Calendar

/**
 * 一个时刻的本地日历字段（月份从 1 起）
 */
class DateModel(timeInMillis: Long) {
    val year: Int
    val month: Int
    val day: Int
    val hour: Int
    val minute: Int
    val second: Int

    init {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1
        day = calendar.get(Calendar.DAY_OF_MONTH)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
        second = calendar.get(Calendar.SECOND)
    }
}
