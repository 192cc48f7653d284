/*
 * Maps a diastolic and systolic pair to one of six blood pressure levels, numbered 1 to 6 with
 * rising severity.
 */
package com.bravalia.common.work;

public class BloodPressureHelp {
    private BloodPressureHelp() {
    }

    /**
     * 理想
     */
    public static final int BP_LEVEL_IDEAL = 1;
    /**
     * 正常
     */
    public static final int BP_LEVEL_NORMAL = 2;
    /**
     * 正常偏高
     */
    public static final int BP_LEVEL_NORMAL_HIGH = 3;
    /**
     * 轻度高血压
     */
    public static final int BP_LEVEL_HIGH_LIGHT = 4;
    /**
     * 中度高血压
     */
    public static final int BP_LEVEL_HIGH_MODERATE = 5;
    /**
     * 重度高血压
     */
    public static final int BP_LEVEL_HIGH_SEVERE = 6;


    /***
     * 获取血压等级
     * @param diastolic 低压
     * @param systolic 高压
     */
    public static int getBpLevel(int diastolic, int systolic) {
        // The checks run from the most severe bound inward, so the result is the worst level
        // either value reaches, and both values must stay under a level's pair to pass it.
        // Example: diastolic 70 with systolic 145 fails systolic < 140 and returns HIGH_LIGHT,
        // while 79 and 119 return IDEAL.
        if (diastolic < 110 && systolic < 180) {
            if (diastolic < 100 && systolic < 160) {
                if (diastolic < 90 && systolic < 140) {
                    if (diastolic < 85 && systolic < 130) {
                        if (diastolic < 80 && systolic < 120) {
                            return BP_LEVEL_IDEAL;
                        } else {
                            return BP_LEVEL_NORMAL;
                        }
                    } else {
                        return BP_LEVEL_NORMAL_HIGH;
                    }

                } else {
                    return BP_LEVEL_HIGH_LIGHT;
                }

            } else {
                return BP_LEVEL_HIGH_MODERATE;
            }

        } else {
            return BP_LEVEL_HIGH_SEVERE;
        }
    }
}
