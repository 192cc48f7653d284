/*
 * Predicts a cycle calendar from a recorded period start, cycle length and period length. Public
 * methods take and return Unix seconds while the private helpers work in milliseconds, hence the
 * repeated *1000 and /1000. calculationType finds the cycle holding a day and getType labels that
 * day as period, ovulation or safe with a day counter; createMonth runs this for each day of a
 * month and merges consecutive days into runs.
 */
package com.bravalia.commponent.module.health;

import com.bravalia.common.storage.model.MenstrualEntity;
import com.bravalia.common.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MenstrualUtils {
    private MenstrualUtils() {
    }

    /**
     * Moves a seconds timestamp to noon of its local day, so days compared later all sit at the
     * same clock time, away from midnight.
     */
    public static long getTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Steps start by num days toward begin until begin lies in the num-day window opening on
     * start's day, then returns that start in seconds; num must be at least 1, since 0 never moves
     * and the recursion never ends, and depth grows with distance divided by num. Example with num
     * 28, start on day 1 and begin on day 60: day 1 fails, day 29 fails, day 57 covers days 57 to
     * 84 and is returned.
     */
    public static long calculation(long begin, long start, int num) {
        start = start * 1000;


        if (isInCycle(begin * 1000, start, num)) {
            return start / 1000;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);

        if (start / 1000 > begin) {
            calendar.add(Calendar.DATE, -num);
        } else {
            calendar.add(Calendar.DATE, +num);
        }

        return calculation(begin, calendar.getTimeInMillis() / 1000, num);
    }

    /**
     * Both seconds values are read in the default time zone; the year check keeps the same month
     * of different years apart.
     */
    public static boolean isSameMonth(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1 * 1000);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2 * 1000);

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
    }

    public static long addCycle(long time, int cycle) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        calendar.add(Calendar.DATE, cycle);

        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Takes milliseconds and drops partial days: 36 hours gives 1, whatever the order of the
     * arguments. One extra hour is allowed so a daylight saving shift does not lose a day.
     */
    public static int diffDay(long time1, long time2) {
        return (int) ((Math.abs(time1 - time2) + 60 * 60 * 1000) / (24 * 60 * 60 * 1000));
    }

    public static MenstrualType calculationType(long time, MenstrualEntity entity) {
        int cycle = entity.getCycle();
        long start = getTime(entity.getStartTime());
        // Start, in seconds, of the cycle window that holds time.
        long startTime = calculation(time, start, entity.getCycle());
        startTime = startTime * 1000;
        time = time * 1000;

        if (isInCycle(time, startTime, cycle)) {
            return getType(time, startTime, entity);
        }

        long nextTime = addCycle(startTime / 1000, -cycle) * 1000L;
        if (isInCycle(time, nextTime, cycle)) {
            return getType(time, nextTime, entity);
        }

        nextTime = addCycle(startTime / 1000, cycle) * 1000L;
        if (isInCycle(time, nextTime, cycle)) {
            return getType(time, nextTime, entity);
        }

        nextTime = addCycle(startTime / 1000, -cycle * 2) * 1000L;
        if (isInCycle(time, nextTime, cycle)) {
            return getType(time, nextTime, entity);
        }

        nextTime = addCycle(startTime / 1000, cycle * 2) * 1000L;
        return getType(time, nextTime, entity);
    }

    private static boolean isInCycle(long time, long start, int num) {
        // Window from the start of start's day to the end of the day num - 1 days later, in
        // milliseconds; num 28 gives 28 whole days.
        long startTime = DateUtil.getDayStartTime(start / 1000) * 1000;
        long endTime = DateUtil.getDayEndTime(DateUtil.addDay(start, num - 1) / 1000) * 1000;

        return time >= startTime && time <= endTime;
    }

    private static MenstrualType getType(long time, long start, MenstrualEntity entity) {
        // Last period day: severalDay 5 from a day-1 start gives day 5, at the same noon time as
        // start.
        long eTime = DateUtil.addDay(start, entity.getSeveralDay() - 1);

        if (time >= start && time <= eTime) {
            // type 1: menstrual period
            return new MenstrualType(MenstrualType.TYPE_MENSTRUAL, diffDay(start, time) + 1, time / 1000);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        calendar.add(Calendar.DATE, entity.getCycle());
        // Ovulation runs from cycle - 19 to cycle - 10 days after start; cycle 28 gives start + 9
        // to start + 18 days.
        calendar.add(Calendar.DATE, -19);
        long oTimeB = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 9);
        long oTimeE = calendar.getTimeInMillis();

        // Keeps ovulation clear of the period: cycle 21 with severalDay 7 would open it at start +
        // 2, so it opens the day after eTime, start + 7.
        if (oTimeB < eTime) {
            oTimeB = DateUtil.addDay(eTime, 1);
        }

        if (time >= oTimeB && time <= oTimeE) {
            // type 2: ovulation period
            return new MenstrualType(MenstrualType.TYPE_PREGNANT, diffDay(oTimeB, time) + 1, time / 1000);
        }

        int nextDay;
        // Safe days before ovulation count from the period end, later ones count their distance
        // from the ovulation end; with cycle 28 and severalDay 5, start + 6 and start + 20 both
        // give 2.
        if (time > eTime && time < oTimeB) {
            nextDay = diffDay(eTime, time);
        } else {
            nextDay = diffDay(oTimeE, time);
        }
        // type 3: safe period
        return new MenstrualType(MenstrualType.TYPE_SECURITY, nextDay, time / 1000);
    }

    public static List<MenstrualBean> createMonth(Long time, MenstrualEntity menstrualEntity) {
        long monthTime = DateUtil.getFirstDayOfMonth(time);
        long start = getTime(monthTime);

        int month = DateUtil.getMonth(start);
        ArrayList<MenstrualType> typeList = new ArrayList<>();

        // Walks each day of the month at noon, one day per loop, until the month number changes.
        while (DateUtil.getMonth(start) == month) {
            MenstrualType type = calculationType(start, menstrualEntity);
            typeList.add(type);

            start = DateUtil.addDay(start * 1000, 1) / 1000;
        }

        ArrayList<List<MenstrualType>> list = new ArrayList<>();
        int typeStandard = -1;
        int dayStandard = Integer.MIN_VALUE;
        List<MenstrualType> menstrualTypeList = new ArrayList<>();
        for (MenstrualType menstrualType : typeList) {
            // A run continues only while the type stays the same and the day counter rises; the -1
            // and MIN_VALUE seeds make the first day open a run. Example: safe 1, safe 2, period 1
            // gives two runs.
            if (typeStandard != menstrualType.getType() || dayStandard >= menstrualType.getDiffDay()) {
                menstrualTypeList = new ArrayList<>();
                list.add(menstrualTypeList);
            }
            menstrualTypeList.add(menstrualType);

            typeStandard = menstrualType.getType();
            dayStandard = menstrualType.getDiffDay();
        }

        // End of the recorded period in seconds, from the entity's raw start time plus severalDay
        // - 1 days.
        long menstrualEnd = DateUtil.addDay(menstrualEntity.getStartTime() * 1000, menstrualEntity.getSeveralDay() - 1) / 1000;
        List<MenstrualBean> result = new ArrayList<>();
        for (List<MenstrualType> its : list) {
            long runStart = its.get(0).getTime();
            int diffDay = its.size();
            int type = its.get(0).getType();

            // menstrual days after the recorded period become type 4 (forecast)
            if(type == MenstrualType.TYPE_MENSTRUAL && runStart > menstrualEnd){
                type = 4;
            }

            // Each run becomes one entry: its type, its first day in seconds and its length in
            // days.
            result.add(new MenstrualBean(type, runStart, diffDay));
        }

        return result;
    }
}
