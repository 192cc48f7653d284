/*
 * Computes BMI as weight in kilograms over height in meters squared, formatted to one decimal by
 * NumberUtils.
 */
package com.bravalia.common.work;

import com.bravalia.common.utils.NumberUtils;

public class WeightHelp {
    private WeightHelp(){}

    /***
     * 获取BMI 数值（kg/平方米） 算法
     * BMI=体重（kg）/身高（m）^2
     */
    public static float getBMI(float weight, float meter) {
        return NumberUtils.formatNumber(weight / (meter * meter), 1);
    }
}
