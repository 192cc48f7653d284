package com.bravalia.commonui.utils;

import com.blankj.utilcode.util.StringUtils;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.utils.NumberUtils;
import com.bravalia.commonui.R;

/**
 * Metric and imperial units. getUnit is the user's choice: 1 metric, otherwise imperial. The methods
 * named after a metric unit (Km2Mile, CM2Inch, Meter2Foot) convert only under imperial and return
 * the metric value otherwise; kmToMile, Mile2Km and kgToLb always convert.
 */
public class UnitConvertUtils {

    public static final int UNIT_METRIC = 1;

    private static final float KM_PER_MILE = 1.609344f;
    private static final float CM_PER_INCH = 2.54f;
    private static final float METER_PER_FOOT = 0.3048f;
    private static final float LB_PER_KG = 2.2f;

    private UnitConvertUtils() {
    }

    /**
     * The stored user's unit; metric while no user is stored.
     */
    public static int getUnit() {
        return UserDao.getUnit();
    }

    /**
     * Callers show metric labels only for 1, so every other value converts.
     */
    private static boolean isImperial() {
        return getUnit() != UNIT_METRIC;
    }

    public static float Km2Mile(float km) {
        return isImperial() ? kmToMile(km) : km;
    }

    public static float Km2Mile(int km) {
        return Km2Mile((float) km);
    }

    public static float CM2Inch(float cm) {
        return isImperial() ? cm / CM_PER_INCH : cm;
    }

    public static float CM2Inch(int cm) {
        return CM2Inch((float) cm);
    }

    public static float Meter2Foot(float meter) {
        return isImperial() ? meter / METER_PER_FOOT : meter;
    }

    public static float kmToMile(float km) {
        return km / KM_PER_MILE;
    }

    public static float Mile2Km(float mile) {
        return mile * KM_PER_MILE;
    }

    /**
     * Pounds to one decimal, by the 2.2 the weight pages divide by when they store pounds.
     */
    public static float kgToLb(float kg) {
        return NumberUtils.formatNumber(kg * LB_PER_KG, 1);
    }

    /**
     * The calorie unit shown beside energy values.
     */
    public static String getEnergyUnit() {
        return StringUtils.getString(R.string.sport_kcal);
    }
}
