package com.bravalia.feature.health.heart

import androidx.lifecycle.MutableLiveData
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.health.viewmodel.HealthBaseViewModel

/**
 * The heart rate screens' view model: a day's readings and its warnings (the readings past the
 * limits), the highest and lowest reading stored, and a period's statistics tagged with the time
 * they were asked for.
 */
class HeartViewModel : HealthBaseViewModel() {

    val heartData = MutableLiveData<List<HealthData>>()
    val heartWarnData = MutableLiveData<List<HealthData>>()
    val heartHighData = MutableLiveData<HealthData>()
    val heartLowData = MutableLiveData<HealthData>()
    val heartStatisticsData = MutableLiveData<Pair<Long?, List<HealthData?>>>()

    @JvmName("heartStatisticsDataOf")
    fun getHeartStatisticsData() = heartStatisticsData

    @JvmName("heartHighDataOf")
    fun getHeartHighData() = heartHighData

    @JvmName("heartLowDataOf")
    fun getHeartLowData() = heartLowData

    fun requestHeart(start: Long, end: Long) {
        launchUI { heartData.value = query(TYPE, start, end) }
    }

    /** The warnings of the range: readings that went over (10013) or under (10012) the limits. */
    fun requestHeartWarnData(start: Long, end: Long) {
        launchUI { heartWarnData.value = query(HIGH, start, end) + query(LOW, start, end) }
    }

    fun requestHeartHigh() {
        launchUI { heartHighData.value = extreme(true) }
    }

    fun requestHeartLow() {
        launchUI { heartLowData.value = extreme(false) }
    }

    fun requestHeartStatistics(time: Long, start: Long, end: Long) {
        launchUI { heartStatisticsData.value = Pair(time, query(TYPE, start, end, statistics = true)) }
    }

    /** The highest or lowest (non-zero) reading stored; a record of 0 when there is none. */
    private suspend fun extreme(high: Boolean): HealthData {
        val readings = query(TYPE, 0, System.currentTimeMillis() / 1000).filter { it.value > 0 }
        return (if (high) readings.maxByOrNull { it.value } else readings.minByOrNull { it.value })
            ?: HealthData.create(TYPE, 0, "", 0f)
    }

    private companion object {
        const val TYPE = 10001
        const val LOW = 10012
        const val HIGH = 10013
    }
}
