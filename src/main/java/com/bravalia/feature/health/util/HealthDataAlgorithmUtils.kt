package com.bravalia.feature.health.util

import android.content.Context
import com.bravalia.feature.health.R
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * The sleep score and its texts. A night (minutes asleep) scores 100 from 7 to 9 hours, loses 10 a
 * missing hour and 5 an hour past 9, and loses 10 more when it began after midnight; the share of
 * users it beats follows the score.
 */
object HealthDataAlgorithmUtils {

    private const val ENOUGH = 7 * 60
    private const val TOO_MUCH = 9 * 60

    /** (score 0-100, percent of users exceeded) of one night that began at startTime (epoch seconds). */
    fun getSleepDayScore(totalSleepDuration: Int, startTime: Long): Pair<Int, Int> {
        if (totalSleepDuration <= 0) return Pair(0, 0)
        var score = durationScore(totalSleepDuration)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime * 1000
        if (calendar.get(Calendar.HOUR_OF_DAY) in 0..5) score -= 10
        score = score.coerceIn(0, 100)
        return Pair(score, percent(score))
    }

    /** (short text, long text) of one night. */
    fun getSleepDayCopyWriting(context: Context, totalSleepDuration: Int, startTime: Long): Pair<String, String> =
        Pair(context.getString(shortText(totalSleepDuration)), context.getString(longText(totalSleepDuration)))

    /** (score, percent, long text) of a week's average night. */
    fun getSleepWeekScoreAndCopyWriting(context: Context, totalSleepDuration: Int, beginTime: Long): Triple<Int, Int, String> =
        average(context, totalSleepDuration)

    /** (score, percent, long text) of a month's average night. */
    fun getSleepMonthScore(context: Context, totalSleepDuration: Int, beginTime: Long): Triple<Int, Int, String> =
        average(context, totalSleepDuration)

    private fun average(context: Context, minutes: Int): Triple<Int, Int, String> {
        val score = if (minutes <= 0) 0 else durationScore(minutes).coerceIn(0, 100)
        return Triple(score, percent(score), context.getString(longText(minutes)))
    }

    private fun durationScore(minutes: Int): Int = when {
        minutes < ENOUGH -> 100 - ((ENOUGH - minutes) / 6f).roundToInt()
        minutes > TOO_MUCH -> 100 - ((minutes - TOO_MUCH) / 12f).roundToInt()
        else -> 100
    }

    private fun percent(score: Int) = (score - 10).coerceIn(0, 99)

    private fun shortText(minutes: Int) = when {
        minutes < ENOUGH -> R.string.health_sleep_short_little
        minutes > TOO_MUCH -> R.string.health_sleep_short_much
        else -> R.string.health_sleep_short_enough
    }

    private fun longText(minutes: Int) = when {
        minutes < ENOUGH -> R.string.health_sleep_long_little
        minutes > TOO_MUCH -> R.string.health_sleep_long_much
        else -> R.string.health_sleep_long_enough
    }
}
