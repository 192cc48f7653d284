package com.bravalia.feature.health.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.health.StepHelp
import com.bravalia.commponent.module.health.sleepNightNoon
import com.bravalia.feature.health.R
import com.bravalia.feature.health.bean.HealthTotalContentBean
import com.bravalia.feature.health.bean.HealthTotalTitleBean

/**
 * The all-data list of one health type, read from the local store: the months of a year that hold
 * data, a month's rows (one a day), and the readings out of range (the warning types 2000x).
 */
class HealthTotalViewModel : HealthBaseViewModel() {

    /** The time (epoch seconds) whose year is listed next; load-more moves it a year back. */
    var requestTimeStamp: Long = DateUtil.getDayStartTime()

    /** (type, isLoadMore, the year's months that hold data). */
    val healthStatistLivaData = MutableLiveData<Triple<Int, Boolean, List<HealthTotalTitleBean>>>()

    /** (type, position of the month in the list, its rows). */
    val healthStatistDetailLivaData = MutableLiveData<Triple<Int, Int, List<HealthTotalContentBean>>>()

    val healthWarnStatistLivaData = MutableLiveData<List<HealthTotalTitleBean>>()

    fun requestStatistLocalData(type: Int, yearStart: Long, isLoadMore: Boolean) {
        launchUI {
            // the store reads its days on the caller's thread: off the main one
            val months = withContext(Dispatchers.IO) { healthService.queryDataMonth(storedType(type), yearStart, "") }
            healthStatistLivaData.value = Triple(type, isLoadMore, months.map { HealthTotalTitleBean(it) })
        }
    }

    fun requestStatistDetailLocalData(context: Context, position: Int, type: Int, start: Long, end: Long) {
        launchUI {
            // a night is listed on the day it starts, the day whose detail shows it
            val days = query(storedType(type), start, end).groupBy { DateUtil.getDayStartTime(it.time - sleepNightNoon(type)) }
            val rows = days.entries.sortedByDescending { it.key }.map { (day, list) ->
                HealthTotalContentBean(day, list[0].mac, DateUtil.toString(day * 1000, "MM/dd"), dayValue(context, type, list))
            }
            healthStatistDetailLivaData.value = Triple(type, position, rows)
        }
    }

    /** The readings out of range of a warning type, by month; heart rate warnings are stored as their own types. */
    fun requestHealthWarnData(context: Context, type: Int) {
        launchUI {
            val (stored, outOfRange) = WARNINGS[type] ?: Pair(type) { _: HealthData -> true }
            val readings = query(stored, 0, System.currentTimeMillis() / 1000, isDesc = true).filter(outOfRange)
            healthWarnStatistLivaData.value = readings.groupBy { DateUtil.getFirstDayOfMonth(it.time) }.map { (month, list) ->
                HealthTotalTitleBean(month, month == DateUtil.getFirstDayOfMonth(readings[0].time), list.map {
                    HealthTotalContentBean(it.time, it.mac, DateUtil.toString(it.time * 1000, "MM/dd HH:mm"), readingValue(context, stored, it))
                })
            }
        }
    }

    private fun dayValue(context: Context, type: Int, list: List<HealthData>): String = when (type) {
        10000 -> StepHelp.getStepAllData(list).first.toString() + context.getString(R.string.set_bu)
        10005 -> {
            val minutes = list.filter { it.getValue("value_sleep_type") in 1..2 }.sumOf { it.getValue("value_duration") }
            "${minutes / 60}" + context.getString(R.string.hour) + "${minutes % 60}" + context.getString(R.string.min)
        }
        10002 -> "${list.maxOf { it.getValue("value_systolic") }}/${list.maxOf { it.getValue("value_diastolic") }}"
        10011 -> "${list.last().getValueF()}"
        else -> "${list.minOf { it.value }}-${list.maxOf { it.value }}"
    }

    private fun readingValue(context: Context, type: Int, data: HealthData): String =
        if (type == 10002) "${data.getValue("value_systolic")}/${data.getValue("value_diastolic")}" else dayValue(context, type, listOf(data))

    private fun storedType(type: Int) = if (type == 20013 || type == 20014) 10000 else type

    private companion object {
        /** Warning type: the type it reads and the rule a reading breaks. */
        val WARNINGS: Map<Int, Pair<Int, (HealthData) -> Boolean>> = mapOf(
            20002 to Pair(10002) { it.getValue("value_systolic") >= 140 || it.getValue("value_diastolic") >= 90 },
            20003 to Pair(10003) { it.value in 1..89 },
            20006 to Pair(10006) { it.value >= 80 },
            20009 to Pair(10008) { it.value in 1..11 },
            20010 to Pair(10008) { it.value > 20 },
        )
    }
}
