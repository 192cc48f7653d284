package com.bravalia.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.other.HeathInfoModel
import com.bravalia.common.utils.SystemUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.constant.HEALTH_DATA_SERVICE
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.service.HealthDataService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What the health screens share: the info articles shown under a chart, the days of the calendar
 * that hold data, and reads of the local health store.
 */
open class HealthBaseViewModel : BaseViewModel() {

    val adListData = MutableLiveData<List<HeathInfoModel>>()

    /** The days (epoch seconds) that hold data, for the calendar's marks. */
    val dayListData = MutableLiveData<List<Long>>()

    /** The same data in the getter form that some screens call. */
    @JvmName("dayListDataOf")
    fun getDayListData(): MutableLiveData<List<Long>> = dayListData

    protected val healthService: HealthDataService
        get() = ServiceManager.getService(HEALTH_DATA_SERVICE)

    /** The info articles of one kind (infoType) in the app's language. */
    fun queryAd(type: String) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiWake.getHeathInfoList(type, SystemUtils.getLanguage().language)
            },
            success = { adListData.value = it ?: emptyList() },
            error = {},
            isShowDialog = false
        )
    }

    /**
     * The days around time that hold records of dataType: the month's days for the day and week
     * views (type 0, 1), the year's months for the month and year views.
     */
    @JvmOverloads
    fun queryDataDay(time: Long, type: Int, dataType: Int, mac: String? = "") {
        launchUI {
            // the store reads its days on the caller's thread: off the main one
            dayListData.value = withContext(Dispatchers.IO) {
                if (type < 2) healthService.queryDataDay(dataType, time, mac) else healthService.queryDataMonth(dataType, time, mac)
            }
        }
    }

    protected suspend fun query(
        type: Int, start: Long, end: Long, mac: String = "", isDesc: Boolean = false,
        statistics: Boolean = false, limit: Int = 0
    ): List<HealthData> = healthService.queryData(
        HealthConfig.Builder(type, start, end).setMac(mac).setIsDesc(isDesc)
            .setStatistics(statistics).setLimit(limit).build()
    )
}
