package com.bravalia.feature.sport.utils

import android.content.Context
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.feature.sport.R
import java.util.Locale

/**
 * Conversions and texts of the sport screens. Paces are seconds a kilometre (or a mile once
 * converted), speeds kilometres (or miles) an hour, durations seconds, distances metres.
 */
object SportUtils {
    private const val MILE = 1.609344f

    /** 330 gives 5'30". */
    fun formatPace(pace: Number): String {
        val seconds = pace.toInt()
        return String.format(Locale.US, "%d'%02d\"", seconds / 60, seconds % 60)
    }

    /** 3725 gives 01:02:05. */
    fun formatDate(duration: Number): String {
        val seconds = duration.toLong()
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /** A pace a kilometre in the user's unit, a ride's as any other's. */
    fun paceConversion(pace: Number, isKm: Boolean, isRiding: Boolean): Float {
        val unitPace = if (isKm) pace.toFloat() else pace.toFloat() * MILE
        return paceConversion(unitPace, isRiding)
    }

    /** A pace already in the user's unit, as it is: every caller formats it as a pace. */
    fun paceConversion(pace: Number, isRiding: Boolean): Float = pace.toFloat()

    /** A speed in km/h in the user's unit. */
    fun speedConversion(speed: Number, isKm: Boolean, isRiding: Boolean): Float =
        if (isKm) speed.toFloat() else speed.toFloat() / MILE

    /**
     * A speed in the user's unit. isKm: it is one already (the speed of a pace in the user's unit, as
     * the share and trail pages pass it); else a km/h speed, divided by a mile for a miles user.
     */
    fun kmSpeedConversion(speed: Float, isKm: Boolean): Float =
        if (isKm || UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) speed else speed / MILE

    /** Seconds a unit to units an hour; 0 for no pace. */
    fun paceToSpeed(pace: Number): Float = if (pace.toFloat() <= 0f) 0f else 3600f / pace.toFloat()

    /** The whole kilometres (or miles) of a distance: 2500 m gives [1, 2]. */
    fun getKmList(distance: Int): List<Int> {
        val units = if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) distance / 1000 else (distance / 1609.344).toInt()
        return (1..units).toList()
    }

    /** Five labels across the duration, as minutes: 600 gives 0, 2.5, 5, 7.5, 10 as "0" to "10". */
    fun getXLabel(duration: Int): List<String> =
        (0..4).map { val s = duration * it / 4; String.format(Locale.US, "%02d:%02d", s / 60, s % 60) }

    /** 3725 gives "1 h 2 min 5 s" in the app's words, leaving out leading zero parts. */
    fun getDurationDesc(context: Context, duration: Int): String {
        val h = duration / 3600
        val m = duration % 3600 / 60
        val s = duration % 60
        val parts = arrayListOf<String>()
        if (h > 0) parts.add(context.getString(R.string.sport_duration_hour, h))
        if (h > 0 || m > 0) parts.add(context.getString(R.string.sport_duration_minute, m))
        parts.add(context.getString(R.string.sport_duration_second, s))
        return parts.joinToString(" ")
    }
}
