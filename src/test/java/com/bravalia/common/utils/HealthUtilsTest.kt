/*
 * Checks step length, distance and calorie figures. getMoveDistance and getKcal take the user
 * stored through UserDao instead of receiving height or weight as arguments.
 */
package com.bravalia.common.utils

import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HealthUtilsTest {

    @Test
    fun stepsToDistanceAndCaloriesFollowTheStoredUser() {
        UserDao.saveUser(UserModel().apply {
            gender = 0
            height = 170
            weight = 65f
        })
        assertEquals(0.7021f, HealthUtils.getStepDistance(0, 170), 0.0001f)
        // With height 0 the step length is a fixed 0.7.
        assertEquals(0.7f, HealthUtils.getStepDistance(1, 0), 0f)
        // 10000 steps at 0.7021 give 7.021 from HealthUtils and 7021 from UserDataCalculate.
        assertEquals(7.021f, HealthUtils.getMoveDistance(10000), 0.001f)
        assertEquals(7021f, UserDataCalculate.getMoveDistance(10000), 0.5f)
        assertEquals(40.585, HealthUtils.getKcal(1000), 0.001)
        // Only the weight changes here, and the calories for 1000 steps drop from 40.585 to 5.895.
        UserDao.saveUser(UserModel().apply { weight = 10f })
        assertEquals(5.895, HealthUtils.getKcal(1000), 0.001)
        // The boundary between 69 and 70 moves the result from 17 to 18.
        assertEquals(18, HealthUtils.getBreathe(70))
        assertEquals(17, HealthUtils.getBreathe(69))
    }
}
