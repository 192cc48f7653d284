/*
 * Static helpers that turn timestamps in seconds into chart x positions, using Calendar in the
 * device's default time zone. Positions can be the minute of the day, 5-minute or 30-minute slots,
 * the weekday counted from Monday, the day of the month, or the month. Other helpers format minute
 * indices as HH:mm and split entry lists wherever x jumps by more than 60. Every timestamp
 * parameter is in seconds and is multiplied by 1000 before use. The TYPE constants are not read
 * inside this class.
 */
package com.bravalia.commonui.chart;

import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChartUtils {
    public static final int TYPE_DAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_YEAR = 3;
    public static final int TYPE_DAY_HALF_HOUR = 4;
    public static final int TYPE_DAY_5_MINUTE = 5;
    public static final int TYPE_DAY_MINUTE = 6;
    public static final int TYPE_DAY_ACTIVE_TIME = 7;


    private ChartUtils() {
    }

    //1天每30分钟的刻度
    public static int timeToIndexFrom30(long mTime) {
        // Example: 02:40 is index 160, and 160 / 30 = 5, so the time falls in the sixth half-hour
        // slot.
        return timeToIndex(mTime) / 30;
    }

    //1天每5分钟的刻度
    public static int timeTo5IndexFrom5(long mTime) {
        // Example: 02:40 is index 160, and 160 / 5 = 32; integer division drops the minutes within
        // a slot.
        return timeToIndex(mTime) / 5;
    }

    /**
     * Seconds are ignored, so the result runs from 0 to 1439; for example, 13:05 gives 13 * 60 + 5
     * = 785.
     */
    public static int timeToIndex(long mTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mTime * 1000L);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        return hour * 60 + minute;
    }

    //返回值：1-星期一，7-星期天
    public static int timeToIndexFromWeek(long mTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mTime * 1000L);
        // Calendar numbers the days from Sunday = 1 to Saturday = 7; the code moves Sunday to 7
        // and shifts the other days down by one so Monday is 1.
        int day = c.get(Calendar.DAY_OF_WEEK);
        if (day == 1) {
            return 7;
        }
        return day - 1;
    }

    //返回值：1-31(每月1号到31号)
    public static int timeToIndexFromMonth(long mTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mTime * 1000L);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    //返回值：1-12（一月到12月）
    public static int timeToIndexFromYear(long mTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mTime * 1000L);
        // Calendar.MONTH counts from 0, so 1 is added.
        return c.get(Calendar.MONTH) + 1;
    }

    //分钟转时间 例如：160 -> 02:40
    public static String indexToTime(int index) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        // Calendar is lenient, so minutes past 59 carry into hours: 160 becomes 02:40, and 1500
        // wraps to 01:00 of the next day.
        c.set(Calendar.MINUTE, index);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        return hourStr + ":" + minuteStr;
    }

    //获取某月的天数
    public static int getDayCount(long mTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mTime * 1000L);
        // getActualMaximum gives the length of that particular month, for example 29 for February
        // in a leap year.
        return c.getActualMaximum(Calendar.DATE);
    }

    //获取当前天数是某月第几天
    public static int getDayFromMonth(long mTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mTime * 1000L);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Uses the default locale and time zone; the month is not padded but the day is, so month 3,
     * day 9 formats as 3/09.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("M/dd");

    //获取时间并格式化 形如：3/19
    public static String getDayFromTime(long mTime) {
        Date date = new Date(mTime * 1000);
        return DATE_FORMAT.format(date);
    }


    public static int getYearFromTime(long mTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mTime * 1000L);
        return c.get(Calendar.YEAR);
    }

    public static long getWeekFirst(long mTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mTime * 1000L);
        // Moves to Monday within the Calendar's week, whose first day is set to Monday.
        // The time of day is kept.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Dividing by 1000 converts back to seconds and drops the milliseconds.
        return c.getTimeInMillis() / 1000;
    }

    /**
     * entryList must not be empty and should be ordered by x, because a negative gap never starts
     * a new group. Example: x values 0, 30, 100 give the groups [0, 30] and [100]. A one-element
     * list is returned as the same instance inside the outer list.
     */
    public static List<List<Entry>> heartListGrouping(List<Entry> entryList) {
        List<List<Entry>> lists = new ArrayList<>();
        if (entryList.size() == 1) {
            lists.add(entryList);
            return lists;
        }
        List<Entry> list = new ArrayList<>();
        list.add(entryList.get(0));
        lists.add(list);
        for (int i = 1; i < entryList.size(); i++) {
            Entry lastEntry = entryList.get(i - 1);
            Entry entry = entryList.get(i);

            // A gap of exactly 60 stays in the current group; only a larger gap starts a new one.
            if (entry.getX() - lastEntry.getX() > 60) {
                list = new ArrayList<>();
                lists.add(list);
            }
            list.add(entry);
        }
        return lists;
    }
}
