package com.bravalia.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.health.sleepNightNoon

/**
 * The chart screens' reads of the local store: a range of records, or its statistics (one record
 * whose detailList holds a point a day or month).
 */
open class HealthDataViewModel : HealthBaseViewModel() {

    /** (start, records) of the last request: the start tells which range a reply answers. */
    val healthLiveData = MutableLiveData<Pair<Long, List<HealthData>>>()

    fun requestHealthData(
        type: Int, start: Long, end: Long, mac: String?, limitDay: Int, isDesc: Boolean, isStatistics: Boolean
    ) {
        // a sleep day is the night keyed to it, as the uploads key nights: noon before to noon of the day
        val night = sleepNightNoon(type)
        launchUI {
            healthLiveData.value = Pair(start, query(type, start - night, end - night, mac ?: "", isDesc, isStatistics))
        }
    }

    /** The days of the month around time that hold sleep of the device. */
    fun querySleepDay(time: Long, mac: String?) {
        queryDataDay(time, 0, 10005, mac)
    }
}
