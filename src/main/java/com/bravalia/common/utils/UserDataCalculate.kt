/*
 * Distance scales the user's step length by the step count, e.g. 1000 steps at 0.7 m give 700 m;
 * calories use the step count alone.
 */
package com.bravalia.common.utils

import com.bravalia.common.storage.UserDao

/**
 * 按当前用户的身高、性别、体重换算步数，计算由HealthUtils完成
 */
object UserDataCalculate {

    /**
     * 当前用户的步长，m
     */
    @JvmStatic
    fun getStepDistance(): Float = HealthUtils.getStepDistance(UserDao.getUser().gender, UserDao.getHeight())

    /**
     * 步数对应的距离，m
     */
    @JvmStatic
    fun getMoveDistance(step: Int): Float = step * getStepDistance()

    @JvmStatic
    fun getKcal(step: Int): Double = HealthUtils.getKcal(step)
}
