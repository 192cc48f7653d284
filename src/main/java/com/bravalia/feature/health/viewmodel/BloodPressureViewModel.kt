package com.bravalia.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.commponent.module.data.HealthData

/**
 * The blood pressure screens' view model: a day's readings, or a period's statistics tagged with
 * the time they were asked for. The manual entry saves through HiDataManager.
 */
class BloodPressureViewModel : HealthBaseViewModel() {

    val bloodPressureData = MutableLiveData<List<HealthData>>()
    val bloodPressureStatisticsData = MutableLiveData<Pair<Long, List<HealthData>>>()

    fun requestBloodPressure(start: Long, end: Long) {
        launchUI { bloodPressureData.value = query(TYPE, start, end) }
    }

    fun requestBloodPressure(time: Long, start: Long, end: Long) {
        launchUI { bloodPressureStatisticsData.value = Pair(time, query(TYPE, start, end, statistics = true)) }
    }

    private companion object {
        const val TYPE = 10002
    }
}
