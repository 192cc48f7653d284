/*
 * Checks cycle phases and a month's layout for one recorded period of 5 days every 28 days. Times
 * are epoch seconds at noon, and the default time zone is set to UTC for each test and restored
 * after, so day boundaries don't depend on the machine. calculationType gives a MenstrualType of
 * phase, day count within that phase and day; createMonth splits a month into runs of type, start
 * day and length.
 */
package com.bravalia.commponent.module.health;

import static org.junit.Assert.assertEquals;

import com.bravalia.common.storage.model.MenstrualEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class MenstrualUtilsTest {
    private TimeZone zone;
    // period starting 1 March 2024, 5 days, every 28 days
    private MenstrualEntity entity;

    /**
     * Noon keeps each value well away from a day boundary; month is 1-based here.
     */
    private static long day(int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, month - 1, day, 12, 0, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Starts 1 March 2024, lasting 5 days, with a 28-day cycle.
        entity = new MenstrualEntity(day(3, 1), 5, 28, 0);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void phasesOfACycle() {
        // 3 March is day 3 of the period (type 1, count 3); 7 March is the second day after the
        // 5-day period ends (type 3, count 2).
        assertEquals(new MenstrualType(1, 3, day(3, 3)), MenstrualUtils.calculationType(day(3, 3), entity));
        assertEquals(new MenstrualType(3, 2, day(3, 7)), MenstrualUtils.calculationType(day(3, 7), entity));
        // the fertile window runs from day 10 to day 19 of a 28-day cycle
        assertEquals(new MenstrualType(2, 3, day(3, 12)), MenstrualUtils.calculationType(day(3, 12), entity));
        // the next cycles follow on, also before the recorded one
        assertEquals(new MenstrualType(1, 2, day(3, 30)), MenstrualUtils.calculationType(day(3, 30), entity));
        // 2 February is 28 days before 1 March (2024 has 29 February), so it is day 1 of the cycle
        // before.
        assertEquals(new MenstrualType(1, 1, day(2, 2)), MenstrualUtils.calculationType(day(2, 2), entity));
    }

    @Test
    public void monthSplitsIntoRunsWithForecastPeriods() {
        List<MenstrualBean> month = MenstrualUtils.createMonth(day(4, 15), entity);
        // April 2024 under a cycle starting 29 March: 1–2 April end that period (type 4, 2 days),
        // 3–6 are type 3, 7–16 are the fertile days 10 to 19 (type 2), 17–25 are type 3, and 26–30
        // start the next period on 29 March + 28 days (type 4, 5 days).
        int[][] expected = {{4, 1, 2}, {3, 3, 4}, {2, 7, 10}, {3, 17, 9}, {4, 26, 5}};
        assertEquals(expected.length, month.size());
        for (int i = 0; i < expected.length; i++) {
            MenstrualBean bean = month.get(i);
            assertEquals("run " + i, expected[i][0], bean.getType());
            assertEquals("run " + i, day(4, expected[i][1]), bean.getTime());
            assertEquals("run " + i, expected[i][2], bean.getLen());
        }
    }
}
