/*
 * Queries the local health store on each requestData call and fills one LiveData per measure.
 * Steps cover today's start until now, and sleep covers twelve hours before today's start until
 * now. Each of the five other measures gets only its newest record of all time, or an empty
 * HealthData stamped now when none exists. An exception stops the remaining queries and is only
 * logged, so the LiveData not yet set keep their earlier values.
 */
package com.bravalia.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.constant.HEALTH_DATA_SERVICE
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.service.HealthDataService
import kotlinx.coroutines.launch

/**
 * The body data page reads the local health store: today's steps, last night's sleep and the
 * latest heart rate, blood pressure, blood oxygen, fatigue and weight (an empty record when none).
 */
class MyDataViewModel : BaseViewModel() {

    val stepLiveData = MutableLiveData<List<HealthData>>()
    val sleepLiveData = MutableLiveData<List<HealthData>>()
    val heartLiveData = MutableLiveData<HealthData>()
    val bloodPressureLiveData = MutableLiveData<HealthData>()
    val oxygenLiveData = MutableLiveData<HealthData>()
    val pressureLiveData = MutableLiveData<HealthData>()
    val weightLiveData = MutableLiveData<HealthData>()

    fun requestData() {
        viewModelScope.launch {
            try {
                val service: HealthDataService = ServiceManager.getService(HEALTH_DATA_SERVICE)
                // All times here are in seconds, and the day's start is worked out from that
                // value.
                val now = System.currentTimeMillis() / 1000
                val today = DateUtil.getDayStartTime(now)
                stepLiveData.value = service.queryData(HealthConfig.Builder(STEP, today, now).build())
                // The sleep window opens 12 hours before today's start, so a night that began the
                // previous evening is still included.
                sleepLiveData.value = service.queryData(HealthConfig.Builder(SLEEP, today - HALF_DAY, now).build())
                for ((type, data) in listOf(HEART to heartLiveData, BP to bloodPressureLiveData,
                    OXYGEN to oxygenLiveData, PRESSURE to pressureLiveData, WEIGHT to weightLiveData)) {
                    // Descending order with a limit of 1, over the range from 0 to now, returns
                    // only the newest record.
                    val latest = service.queryData(HealthConfig.Builder(type, 0, now).setIsDesc(true).setLimit(1).build())
                    // Observers always get a value, so the page has an empty record to show
                    // instead of nothing.
                    data.value = latest.firstOrNull() ?: HealthData(now, type, "", null, null, 0, null)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "requestData error " + e.message)
            }
        }
    }

    private companion object {
        const val STEP = 10000
        const val HEART = 10001
        const val BP = 10002
        const val OXYGEN = 10003
        const val SLEEP = 10005
        const val PRESSURE = 10006
        const val WEIGHT = 10011
        /**
         * 12 × 3600 = 43200 seconds.
         */
        const val HALF_DAY = 12 * 3600L
    }
}
