package com.bravalia.feature.health.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.health.R

/**
 * The fatigue (stress) screens' view model: a day's readings, or a period's statistics tagged
 * with the time they were asked for.
 */
class FatigueViewModel : HealthBaseViewModel() {

    val fatigueData = MutableLiveData<List<HealthData>>()
    val fatigueStatisticsData = MutableLiveData<Pair<Long, List<HealthData>>>()

    fun requestFatigue(start: Long, end: Long) {
        launchUI { fatigueData.value = query(TYPE, start, end) }
    }

    fun requestFatigueStatistics(time: Long, start: Long, end: Long) {
        launchUI { fatigueStatisticsData.value = Pair(time, query(TYPE, start, end, statistics = true)) }
    }

    /** The level of a fatigue value (1-100), in the bands the body data page uses; empty for 0. */
    fun getStateText(context: Context, value: Int): String = when (value) {
        in 1..29 -> context.getString(R.string.pilao_qingsong)
        in 30..59 -> context.getString(R.string.home_zhengchang)
        in 60..79 -> context.getString(R.string.pilao_zhongdeng)
        in 80..100 -> context.getString(R.string.mianyili_piangao)
        else -> ""
    }

    private companion object {
        const val TYPE = 10006
    }
}
