/*
 * One point at x with three percent values, all defaulting to zero.
 */
package com.bravalia.common.network.entity.health

data class RainbowList(
    val x: Int = 0, val stepGoalPercent: Int = 0, val intensityGoalPercent: Int = 0, val activeGoalPercent: Int = 0
)
