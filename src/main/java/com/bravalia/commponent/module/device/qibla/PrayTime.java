package com.bravalia.commponent.module.device.qibla;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Computes the day's prayer times from the sun's position at a place: Fajr and Isha when the sun
 * stands a method's angle below the horizon, Sunrise and Sunset at 0.833 degrees below it, Dhuhr
 * at noon and Asr when a shadow reaches its length at noon plus the object's height (Shafii) or
 * twice that (Hanafi). Times come back in the order of timeNames.
 */
public class PrayTime {
    // calculation methods, as the settings store them
    public static final int JAFARI = 0;
    public static final int KARACHI = 1;
    public static final int ISNA = 2;
    public static final int MWL = 3;
    public static final int MAKKAH = 4;
    public static final int EGYPT = 5;
    public static final int TEHRAN = 6;

    // {fajr angle, maghrib is minutes (1) or angle (0), maghrib value, isha is minutes (1) or angle (0), isha value}
    private static final double[][] METHOD_PARAMS = {
            {16, 0, 4, 0, 14},
            {18, 1, 0, 0, 18},
            {15, 1, 0, 0, 15},
            {18, 1, 0, 0, 17},
            {18.5, 1, 0, 1, 90},
            {19.5, 1, 0, 0, 17.5},
            {17.7, 0, 4.5, 0, 14},
    };

    private final int time24 = 0;
    private final int time12 = 1;
    private final int none = 0;
    private final int midNight = 1;
    private final int angleBased = 3;

    private int calcMethod = KARACHI;
    // 0 Shafii, 1 Hanafi
    private int asrJuristic = 0;
    private int adjustHighLats = midNight;
    private int timeFormat = time24;
    private int[] offsets = new int[7];

    private final ArrayList<String> timeNames = new ArrayList<>(
            Arrays.asList("Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"));

    private double latitude;
    private double longitude;
    private double timeZone;
    private double julianDate;

    public int getTime24() {
        return time24;
    }

    public int getAngleBased() {
        return angleBased;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    public int getCalcMethod() {
        return calcMethod;
    }

    public void setCalcMethod(int calcMethod) {
        this.calcMethod = calcMethod >= 0 && calcMethod < METHOD_PARAMS.length ? calcMethod : KARACHI;
    }

    public int getAsrJuristic() {
        return asrJuristic;
    }

    public void setAsrJuristic(int asrJuristic) {
        this.asrJuristic = asrJuristic;
    }

    public int getAdjustHighLats() {
        return adjustHighLats;
    }

    public void setAdjustHighLats(int adjustHighLats) {
        this.adjustHighLats = adjustHighLats;
    }

    public ArrayList<String> getTimeNames() {
        return timeNames;
    }

    /**
     * Minutes added to each of the seven times.
     */
    public void tune(int[] offsets) {
        this.offsets = Arrays.copyOf(offsets, 7);
    }

    /**
     * The times of the calendar's date at latitude/longitude (degrees), timeZone in hours from UTC.
     */
    public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude, double timeZone) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
        this.julianDate = julianDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH)) - longitude / (15 * 24);
        double[] times = computeTimes();
        ArrayList<String> result = new ArrayList<>();
        for (double time : times) {
            result.add(format(time));
        }
        return result;
    }

    private double[] computeTimes() {
        double[] params = METHOD_PARAMS[calcMethod];
        // first guesses in hours, refined once with the sun's position at those hours
        double[] times = {5, 6, 12, 13, 18, 18, 18};
        for (int round = 0; round < 2; round++) {
            double[] t = new double[7];
            for (int i = 0; i < 7; i++) {
                t[i] = times[i] / 24;
            }
            times = new double[]{
                    sunAngleTime(params[0], t[0], true),
                    sunAngleTime(0.833, t[1], true),
                    midDay(t[2]),
                    asrTime(asrJuristic + 1, t[3]),
                    sunAngleTime(0.833, t[4], false),
                    sunAngleTime(params[2], t[5], false),
                    sunAngleTime(params[4], t[6], false)};
        }
        // from the place's solar time to its zone's clock
        for (int i = 0; i < 7; i++) {
            times[i] += timeZone - longitude / 15;
        }
        if (params[1] == 1) {
            times[5] = times[4] + params[2] / 60;
        }
        if (params[3] == 1) {
            times[6] = times[5] + params[4] / 60;
        }
        if (adjustHighLats != none) {
            adjustHighLatTimes(times, params);
        }
        for (int i = 0; i < 7; i++) {
            times[i] += offsets[i] / 60.0;
        }
        return times;
    }

    /**
     * Where the sun never sinks far enough (high latitudes in summer), Fajr and Isha are set by a
     * share of the night instead.
     */
    private void adjustHighLatTimes(double[] times, double[] params) {
        double night = fixHour(times[1] - times[4]);
        double fajrDiff = nightPortion(params[0]) * night;
        if (Double.isNaN(times[0]) || fixHour(times[1] - times[0]) > fajrDiff) {
            times[0] = times[1] - fajrDiff;
        }
        double ishaAngle = params[3] == 0 ? params[4] : 18;
        double ishaDiff = nightPortion(ishaAngle) * night;
        if (Double.isNaN(times[6]) || fixHour(times[6] - times[4]) > ishaDiff) {
            times[6] = times[4] + ishaDiff;
        }
        double maghribAngle = params[1] == 0 ? params[2] : 4;
        double maghribDiff = nightPortion(maghribAngle) * night;
        if (Double.isNaN(times[5]) || fixHour(times[5] - times[4]) > maghribDiff) {
            times[5] = times[4] + maghribDiff;
        }
    }

    private double nightPortion(double angle) {
        if (adjustHighLats == angleBased) {
            return angle / 60;
        }
        if (adjustHighLats == midNight) {
            return 0.5;
        }
        // one seventh of the night
        return 1.0 / 7;
    }

    private double midDay(double dayFraction) {
        return fixHour(12 - equationOfTime(julianDate + dayFraction));
    }

    /**
     * The time the sun is angle degrees below the horizon, before noon when morning is set.
     */
    private double sunAngleTime(double angle, double dayFraction, boolean morning) {
        double decl = declination(julianDate + dayFraction);
        double noon = midDay(dayFraction);
        double cosT = (-Math.sin(Math.toRadians(angle)) - Math.sin(Math.toRadians(decl)) * Math.sin(Math.toRadians(latitude)))
                / (Math.cos(Math.toRadians(decl)) * Math.cos(Math.toRadians(latitude)));
        double t = Math.toDegrees(Math.acos(cosT)) / 15;
        return noon + (morning ? -t : t);
    }

    private double asrTime(int shadowFactor, double dayFraction) {
        double decl = declination(julianDate + dayFraction);
        double angle = -Math.toDegrees(Math.atan(1 / (shadowFactor + Math.tan(Math.toRadians(Math.abs(latitude - decl))))));
        return sunAngleTime(angle, dayFraction, false);
    }

    /**
     * The sun's declination (degrees) and the equation of time (hours) at a Julian date, from its
     * mean anomaly and ecliptic longitude.
     */
    private static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * Math.sin(Math.toRadians(g)) + 0.020 * Math.sin(Math.toRadians(2 * g)));
        double e = 23.439 - 0.00000036 * d;
        double ra = Math.toDegrees(Math.atan2(Math.cos(Math.toRadians(e)) * Math.sin(Math.toRadians(l)),
                Math.cos(Math.toRadians(l)))) / 15;
        double eqt = q / 15 - fixHour(ra);
        double decl = Math.toDegrees(Math.asin(Math.sin(Math.toRadians(e)) * Math.sin(Math.toRadians(l))));
        return new double[]{decl, eqt};
    }

    private static double declination(double jd) {
        return sunPosition(jd)[0];
    }

    private static double equationOfTime(double jd) {
        return sunPosition(jd)[1];
    }

    private static double julianDate(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    private static double fixAngle(double a) {
        a = a - 360 * Math.floor(a / 360);
        return a < 0 ? a + 360 : a;
    }

    private static double fixHour(double a) {
        a = a - 24 * Math.floor(a / 24);
        return a < 0 ? a + 24 : a;
    }

    private String format(double time) {
        if (Double.isNaN(time)) {
            return "-----";
        }
        int total = (int) Math.round(fixHour(time) * 60) % (24 * 60);
        int hours = total / 60;
        int minutes = total % 60;
        if (timeFormat == time12) {
            return String.format(Locale.ENGLISH, "%d:%02d %s", (hours + 11) % 12 + 1, minutes, hours >= 12 ? "pm" : "am");
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", hours, minutes);
    }
}
