/*
 * Sorts a glucose reading into the low, normal or high constant by fixed bounds, with a narrower
 * normal band for some test type codes.
 */
package com.bravalia.common.work;

public class BloodGlucoseHelp {
    private BloodGlucoseHelp() {
    }

    /**
     * 血糖值 低
     */
    public static final int BLOOD_GLUCOSE_TYPE_LOW = 1;
    /**
     * 血糖值 正常
     */
    public static final int BLOOD_GLUCOSE_TYPE_NORMAL = 0;
    /**
     * 血糖值 高
     */
    public static final int BLOOD_GLUCOSE_TYPE_HIGH = 2;

    /***
     * 获取血糖等级
     */
    public static int getBloodGlucoseType(float glucose, int testType) {
        // Types 2, 4 and 6 count 4.4 to 7.0 inclusive as normal, other types 4.4 to 10.0: 8.0 is
        // HIGH for type 2 but NORMAL for type 1. A NaN reading fails each comparison and gives
        // HIGH.
        switch (testType) {
            case 2:
            case 4:
            case 6:
                if (glucose < 4.4F) {
                    return BLOOD_GLUCOSE_TYPE_LOW;
                } else if (glucose >= 4.4F && glucose <= 7.0F) {
                    return BLOOD_GLUCOSE_TYPE_NORMAL;
                } else {
                    return BLOOD_GLUCOSE_TYPE_HIGH;
                }
            default:
                if (glucose < 4.4F) {
                    return BLOOD_GLUCOSE_TYPE_LOW;
                } else if (glucose >= 4.4F && glucose <= 10.0F) {
                    return BLOOD_GLUCOSE_TYPE_NORMAL;
                } else {
                    return BLOOD_GLUCOSE_TYPE_HIGH;
                }
        }
    }
}
