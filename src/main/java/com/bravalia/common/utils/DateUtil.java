/*
 * Converts between epoch times, text and local calendar boundaries in the default time zone and
 * locale. Second-based methods go through calendar, dayStart and seconds, which turn seconds into
 * a Calendar, zero the time of day, and turn back to seconds. Every call builds its own Calendar
 * or SimpleDateFormat, so nothing mutable is shared.
 */
package com.bravalia.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。约定：add*、toString、parseStrTime 使用毫秒；其余 get* 的参数与返回值为秒
 */
public class DateUtil {

    /**
     * Used whenever a null or empty pattern is passed to toString.
     */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String toString(long millis, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        // A new formatter per call, since one SimpleDateFormat instance must not be used by
        // several threads at once.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A time in seconds as text in the pattern
     */
    public static String timestampConvertDate(int seconds, String pattern) {
        // 1000L widens to long first; int seconds times 1000 overflows for present-day values.
        return toString(seconds * 1000L, pattern);
    }

    public static String timeStamp2Date(long millis, String pattern) {
        return toString(millis, pattern);
    }

    /**
     * 字符串按格式解析为毫秒，解析失败返回0
     */
    public static long parseStrTime(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            // A failed parse returns 0, which callers treat as the failure marker.
            return 0;
        }
    }

    /**
     * 当前时间（秒）
     */
    public static int getCurrentTimestamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static Calendar calendar(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return calendar;
    }

    private static Calendar dayStart(long seconds) {
        Calendar calendar = calendar(seconds);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static long seconds(Calendar calendar) {
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 今天0点（秒）
     */
    public static long getDayStartTime() {
        return getDayStartTime(System.currentTimeMillis() / 1000);
    }

    public static long getDayStartTime(long seconds) {
        return seconds(dayStart(seconds));
    }

    /**
     * 今天23:59:59（秒）
     */
    public static long getDayEndTime() {
        return getDayEndTime(System.currentTimeMillis() / 1000);
    }

    /**
     * 当天23:59:59（秒）
     */
    public static long getDayEndTime(long seconds) {
        // Next midnight minus one second; going through the calendar keeps 23- and 25-hour days
        // correct.
        Calendar calendar = dayStart(seconds);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return seconds(calendar) - 1;
    }

    /**
     * Calendar.add carries into larger fields and clamps the day: adding one month to January 31
     * gives the last day of February.
     */
    private static long add(long millis, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }

    public static long addDay(long millis, int days) {
        return add(millis, Calendar.DAY_OF_MONTH, days);
    }

    public static long addWeek(long millis, int weeks) {
        return add(millis, Calendar.WEEK_OF_YEAR, weeks);
    }

    public static long addMonth(long millis, int months) {
        return add(millis, Calendar.MONTH, months);
    }

    public static long addYear(long millis, int years) {
        return add(millis, Calendar.YEAR, years);
    }

    /**
     * 所在周周一0点（秒），周从周一开始
     */
    public static long getFirstDayOfWeekFromMonDay(long seconds) {
        Calendar calendar = dayStart(seconds);
        // DAY_OF_WEEK runs Sunday 1 to Saturday 7, so (d + 5) % 7 counts days since Monday: Monday
        // 0, Saturday 5, Sunday 6.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        return seconds(calendar);
    }

    /**
     * 所在周周日23:59:59（秒）
     */
    public static long getEndDayOfWeekFromMonDay(long seconds) {
        // Starts from that Monday's midnight and adds seven days, then steps back one second to
        // Sunday 23:59:59.
        Calendar calendar = dayStart(getFirstDayOfWeekFromMonDay(seconds));
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return seconds(calendar) - 1;
    }

    public static long getFirstDayOfMonth(long seconds) {
        Calendar calendar = dayStart(seconds);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return seconds(calendar);
    }

    public static long getEndDayOfMonth(long seconds) {
        Calendar calendar = dayStart(getFirstDayOfMonth(seconds));
        // Adding one month to the first and subtracting a second gives the month's last second,
        // whatever its length.
        calendar.add(Calendar.MONTH, 1);
        return seconds(calendar) - 1;
    }

    public static long getFirstDayOfYear(long seconds) {
        Calendar calendar = dayStart(seconds);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return seconds(calendar);
    }

    public static long getEndDayOfYear(long seconds) {
        Calendar calendar = dayStart(getFirstDayOfYear(seconds));
        calendar.add(Calendar.YEAR, 1);
        return seconds(calendar) - 1;
    }

    /**
     * 所在周第index天（1为周一，同图表）0点（秒）
     */
    public static long getTimeByWeekIndex(long seconds, int index) {
        // Adding 12 hours past index - 1 days lands near noon of the target day, so dayStart snaps
        // to its midnight even on 23- or 25-hour days; index 3 gives Wednesday, and indexes
        // outside 1-7 reach neighbouring weeks.
        return seconds(dayStart(getFirstDayOfWeekFromMonDay(seconds) + (index - 1) * 86400L + 43200));
    }

    /**
     * 所在月第index天（1为1号，同图表）0点（秒）
     */
    public static long getTimeByMonthIndex(long seconds, int index) {
        // Same noon step by month; an index past the month's length reaches the next month, e.g.
        // 31 in a 30-day month gives the 1st of the next.
        return seconds(dayStart(getFirstDayOfMonth(seconds) + (index - 1) * 86400L + 43200));
    }

    /**
     * 所在小时的整点（秒）
     */
    public static long timeHourSection(long seconds) {
        // Unlike dayStart the hour is kept, so 10:45:30 becomes 10:00:00.
        Calendar calendar = calendar(seconds);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return seconds(calendar);
    }

    public static int getYear(long seconds) {
        return calendar(seconds).get(Calendar.YEAR);
    }

    /**
     * 月份，1-12
     */
    public static int getMonth(long seconds) {
        return calendar(seconds).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long seconds) {
        return calendar(seconds).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long seconds) {
        return calendar(seconds).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long seconds) {
        return calendar(seconds).get(Calendar.MINUTE);
    }

    public static boolean isSameDay(long seconds1, long seconds2) {
        // Compares local midnights, so 23:59 and 00:01 of the next day are different days.
        return getDayStartTime(seconds1) == getDayStartTime(seconds2);
    }

    /**
     * 两个时间相差的自然天数（end - start）
     */
    public static long getTimeDifferenceDays(long startSeconds, long endSeconds) {
        Calendar start = dayStart(startSeconds);
        // Example: 23:00 on one day to 01:00 the next counts 1; an end before the start gives a
        // negative count.
        Calendar end = dayStart(endSeconds);
        // 按日历天数计，避开夏令时造成的23/25小时
        return Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000d);
    }

    /**
     * 今天的第minutes分钟（秒）
     */
    public static long minutesToTimeStamp(int minutes) {
        // Minutes of 1440 or more run into later days.
        return getDayStartTime() + minutes * 60L;
    }

    public static String toString(Date date, String pattern) {
        return toString(date.getTime(), pattern);
    }

    /**
     * 字符串按格式解析为日期，解析失败返回null
     */
    public static Date String2Data(String time, String pattern) {
        long millis = parseStrTime(time, pattern);
        // A parse that yields exactly the epoch is also reported as null, since 0 marks failure.
        return millis == 0 ? null : new Date(millis);
    }

    public static Calendar String2Calendar(String time, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // On a failed parse the calendar is left at the epoch.
        calendar.setTimeInMillis(parseStrTime(time, pattern));
        return calendar;
    }
}
