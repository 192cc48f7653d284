package com.bravalia.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.commponent.module.data.HealthData

/**
 * The weight screens' view model: a day's weighings, the day's steps beside them, a period's
 * statistics tagged with the time they were asked for, and the change over the current period.
 */
class WeightViewModel : HealthBaseViewModel() {

    val weightData = MutableLiveData<List<HealthData>>()
    val stepData = MutableLiveData<List<HealthData>>()
    val weightStatisticsData = MutableLiveData<Pair<Long, List<HealthData>>>()
    val weightChangeData = MutableLiveData<List<HealthData>>()

    @JvmName("weightDataOf")
    fun getWeightData() = weightData

    @JvmName("stepDataOf")
    fun getStepData() = stepData

    /** Newest first, so the first record is the day's last weighing. */
    fun requestWeight(start: Long, end: Long) {
        launchUI { weightData.value = query(WEIGHT, start, end, isDesc = true) }
    }

    fun requestStep(start: Long, end: Long) {
        launchUI { stepData.value = query(STEP, start, end) }
    }

    fun requestWeightStatistics(time: Long, start: Long, end: Long) {
        launchUI { weightStatisticsData.value = Pair(time, query(WEIGHT, start, end, statistics = true)) }
    }

    fun requestWeighChange(start: Long, end: Long) {
        launchUI { weightChangeData.value = query(WEIGHT, start, end, statistics = true) }
    }

    private companion object {
        const val STEP = 10000
        const val WEIGHT = 10011
    }
}
