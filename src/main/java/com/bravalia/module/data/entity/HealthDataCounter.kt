/*
 * Declares value holders for health readings as data classes nested in one object that has no
 * state of its own, so callers name them as HealthDataCounter.Steps and so on. None of the classes
 * has logic; Kotlin generates equals, hashCode, toString, copy and componentN from each
 * constructor's properties. Every class except UnusuallyRecord carries an appTime of type Long and
 * a dayNo. Many share one field layout yet stay separate types, so values move between them only
 * by copying each field.
 */
package com.bravalia.module.data.entity

object HealthDataCounter {

    data class HealthCommonFloat(
        var appTime: Long,
        var average: Float,
        var dayNo: Long,
        var highest: Float,
        var lowest: Float,
        var recently: Float,
        var unusually: Int
    )

    /**
     * Has the seven fields of BloodOxygen and its same-layout siblings plus unusuallyHighest and
     * unusuallyLowest, and all nine take part in equals and hashCode.
     */
    data class HealthCommon(
        var appTime: Long,
        var average: Int,
        var dayNo: Long,
        var highest: Int,
        var lowest: Int,
        var recently: Int,
        var unusually: Int,
        var unusuallyHighest: Int,
        var unusuallyLowest: Int
    )

    data class BloodPressure(
        var appTime: Long,
        var averageDiastolic: Int,
        var averageSystolic: Int,
        var dayNo: Long,
        var recentlyDiastolic: Int,
        var recentlySystolic: Int,
        var unusually: Int,
        var pulse: Int
    )

    /**
     * dayNo and kcal are val, so changing them on an existing instance needs copy(...) instead of
     * assignment.
     */
    data class Steps(
        var appTime: Long,
        val dayNo: Long,
        var distance: Double,
        val kcal: Int,
        var stepCount: Int
    )

    /**
     * Repeats the five Steps fields, adding goalPercent and exerciseCount, with no inheritance
     * between them, so a Steps converts to a Step only by passing each field.
     */
    data class Step(
        var appTime: Long,
        val dayNo: Long,
        var distance: Double,
        val kcal: Int,
        var stepCount: Int,
        var goalPercent: Int,
        var exerciseCount: Int
    )

    /**
     * Same names and types as HealthCommonFloat, but the generated equals first checks the exact
     * class, so a Temperature never equals a HealthCommonFloat holding the same values.
     */
    data class Temperature(
        var appTime: Long,
        var average: Float,
        var dayNo: Long,
        var highest: Float,
        var lowest: Float,
        var recently: Float,
        var unusually: Int
    )

    data class Weight(
        var appTime: Long,
        var dayNo: Long,
        var userId: Int,
        var weight: Double
    )


    /**
     * Breathe, Stress, Immunity and HeartBeat share this exact layout, and the same type rule for
     * equals applies to them.
     */
    data class BloodOxygen(
        var appTime: Long,
        var average: Int,
        var dayNo: Long,
        var highest: Int,
        var lowest: Int,
        var recently: Int,
        var unusually: Int
    )


    data class ActiveStrength(
        var appTime: Long,
        var dayNo: Long,
        var cyclePercent: Int,
        var exercisePercent: Int
    )


    data class ActiveTime(
        var activeTimes: Int,
        var appTime: Long,
        var dayNo: Long,
        var goalPercent: Int
    )

    data class Sleep(
        var appTime: Long,
        var awakeDuration: Int,
        var dayNo: Long,
        var deepDuration: Int,
        var shallowDuration: Int,
        var sumDuration: Int,
    )


    data class Breathe(
        var appTime: Long,
        var average: Int,
        var dayNo: Long,
        var highest: Int,
        var lowest: Int,
        var recently: Int,
        var unusually: Int
    )

    data class Met(
        var appTime: Long,
        var dayNo: Long,
        var met: Int,
        var unusually: Int
    )

    data class Stress(
        var appTime: Long,
        var average: Int,
        var dayNo: Long,
        var highest: Int,
        var lowest: Int,
        var recently: Int,
        var unusually: Int
    )

    data class Immunity(
        var appTime: Long,
        var average: Int,
        var dayNo: Long,
        var highest: Int,
        var lowest: Int,
        var recently: Int,
        var unusually: Int
    )

    /**
     * Builds on the HealthCommonFloat layout with lowestType, highestType and four more unusually
     * counters, all Int.
     */
    data class BloodGlucose(
        var appTime: Long,
        var average: Float,
        var dayNo: Long,
        var highest: Float,
        var lowest: Float,
        var recently: Float,
        var unusually: Int,
        var lowestType: Int,
        var highestType: Int,
        var unusuallyAfter: Int,
        var unusuallyBefore: Int,
        var unusuallyLimosis: Int,
        var unusuallyRandom: Int
    )

    data class HeartBeat(
        var appTime: Long,
        var average: Int,
        var dayNo: Long,
        var highest: Int,
        var lowest: Int,
        var recently: Int,
        var unusually: Int
    )

    /**
     * appTime is Int here, unlike the Long used elsewhere. glucoseType is the only parameter with
     * a default, 0, so it can be left out, and null stays a separate value from that default.
     */
    data class UnusuallyRecord(val healthType: Int, val appTime: Int, val unusually: String, var glucoseType: Int? = 0)


    /**
     * Same fields, in the same order, as ActiveTime without goalPercent.
     */
    data class ActiveTimes(
        var activeTimes: Int,
        var appTime: Long,
        var dayNo: Long
    )
}
