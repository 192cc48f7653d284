/*
 * Step, distance and kcal counts beside their maximums, plus a Long appTime; none have defaults.
 */
package com.bravalia.common.network.entity.health

data class StepInfoDesc(
        val countStep: Int,
        val countDistance: Int,
        val countKcal: Int,
        val maxStep: Int,
        val maxDistance: Int,
        val maxKcal: Int,
        val appTime: Long
)
