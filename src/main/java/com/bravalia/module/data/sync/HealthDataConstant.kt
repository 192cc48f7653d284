package com.bravalia.module.data.sync

/**
 * The stored health types that an upload pass goes through, in order. Breathing rate (10008) and
 * metabolism (10010) are not stored: they are counted from heart rate and steps.
 */
object HealthDataConstant {
    val dataTypeMap: List<Int> = listOf(10000, 10001, 10002, 10003, 10004, 10005, 10006, 10007, 10009, 10011)
}
