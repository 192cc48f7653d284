/*
 * Pins DateUtil and TimeUtils conversions; times are in seconds unless a method takes
 * milliseconds. seconds() builds local-time instants from a cleared Calendar, so the expected
 * values follow the machine's time zone, as DateUtil's do.
 */
package com.bravalia.common.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class TimeTest {

    private fun seconds(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0): Long {
        val calendar = Calendar.getInstance()
        // clear drops the current seconds and milliseconds, which set would otherwise keep.
        calendar.clear()
        // Calendar months count from 0, hence month - 1.
        calendar.set(year, month - 1, day, hour, minute)
        return calendar.timeInMillis / 1000
    }

    @Test
    fun dateUtilDaysWeeksAndMonthsInSeconds() {
        // 2024-03-14 was a Thursday.
        val thursday = seconds(2024, 3, 14, 15, 30)
        assertEquals(seconds(2024, 3, 14), DateUtil.getDayStartTime(thursday))
        // Day, week and month ends are the last second before the next period starts.
        assertEquals(seconds(2024, 3, 15) - 1, DateUtil.getDayEndTime(thursday))
        assertEquals(seconds(2024, 3, 11), DateUtil.getFirstDayOfWeekFromMonDay(thursday))
        // A Sunday belongs to the week that began the previous Monday: 17 March gives 11 March.
        assertEquals(seconds(2024, 3, 11), DateUtil.getFirstDayOfWeekFromMonDay(seconds(2024, 3, 17, 23)))
        assertEquals(seconds(2024, 3, 18) - 1, DateUtil.getEndDayOfWeekFromMonDay(thursday))
        assertEquals(seconds(2024, 3, 1), DateUtil.getFirstDayOfMonth(thursday))
        // February 2024's month ends the second before 1 March.
        assertEquals(seconds(2024, 3, 1) - 1, DateUtil.getEndDayOfMonth(seconds(2024, 2, 10)))
        // the charts count a week's days from 1 (Monday) and a month's from 1 (the 1st)
        assertEquals(seconds(2024, 3, 14), DateUtil.getTimeByWeekIndex(thursday, 4))
        assertEquals(seconds(2024, 3, 14), DateUtil.getTimeByMonthIndex(thursday, 14))
        assertEquals(15, DateUtil.getHour(thursday))
        assertEquals(3, DateUtil.getMonth(thursday))
        assertTrue(DateUtil.isSameDay(seconds(2024, 3, 14, 0, 1), thursday))
        assertFalse(DateUtil.isSameDay(seconds(2024, 3, 13, 23, 59), thursday))
        // 2024 is a leap year, so 28 February to 1 March is 2 days.
        assertEquals(2, DateUtil.getTimeDifferenceDays(seconds(2024, 2, 28), seconds(2024, 3, 1)))
        // addDay works in milliseconds.
        assertEquals(seconds(2024, 3, 1) * 1000, DateUtil.addDay(seconds(2024, 2, 28) * 1000, 2))
        assertEquals("2024-03-14 15:30", DateUtil.toString(thursday * 1000, "yyyy-MM-dd HH:mm"))
        assertEquals(seconds(2024, 3, 14) * 1000, DateUtil.parseStrTime("20240314", "yyyyMMdd"))
        // A string that does not match the pattern gives 0.
        assertEquals(0, DateUtil.parseStrTime("March", "yyyyMMdd"))
    }

    @Test
    fun timeUtilsDurations() {
        assertEquals("01:02:05", TimeUtils.formattedDuration(3725))
        assertEquals("00:02:00", TimeUtils.formattedDuration(120))
        assertEquals("00:00:00", TimeUtils.formattedDuration(0))
        // There is no hour field: 6125 s is 102 min 5 s.
        assertEquals("102:05", TimeUtils.formattedMusicDuration(6125))
        assertEquals("01:02:05", TimeUtils.formattedDuration(3725L))
        // The largest fitting unit is chosen: 90000 gives 1 with unit M, while 999 stays 999 with
        // unit MS.
        assertEquals(mapOf(1 to "M"), TimeUtils.time2MaxUtil(90000))
        assertEquals(mapOf(999 to "MS"), TimeUtils.time2MaxUtil(999))
        // An unparseable string gives null.
        assertEquals(null, TimeUtils.string2Data("yesterday"))
    }
}
