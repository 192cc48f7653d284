package com.bravalia.fit.view.sport

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.constant.SPORT_DATA_SERVICE
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.data.SportConfig
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.data.service.SportDataService
import com.bravalia.commponent.module.sport.SportTypeHelp

/**
 * One sport page of the tab: the total distance of its category, the last workout kept on the
 * phone, and the unfinished workouts to resume before a new one starts.
 */
class HomeSportViewModel : BaseViewModel() {
    /** Total distance of the category, in metres. */
    val totalStatisticsLiveData = MutableLiveData<Int>()
    val lastSportDataLiveData = MutableLiveData<SportData?>()
    /** first: whether the start came from the app; second: the unfinished workouts. */
    val hasUncompletedSportLiveData = MutableLiveData<Pair<Boolean, List<SportData>>>()

    fun requestTotalData(sportType: Int) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiSport.getSportTotal(SportTypeHelp.getSportCategoryID(sportType))
        }, {
            totalStatisticsLiveData.value = it.distance
        }, isShowDialog = false)
    }

    fun requestLastSportData() {
        launchIO {
            val config = SportConfig.Builder(emptyList(), 0, System.currentTimeMillis() / 1000)
                .setIsDesc(true).setLimit(1).build()
            lastSportDataLiveData.postValue(
                ServiceManager.getService<SportDataService>(SPORT_DATA_SERVICE).queryByData(config).firstOrNull())
        }
    }

    fun hasUncompletedSport(isFromApp: Boolean) {
        HiDataManager.requestUncompletedData(object : BaseCallback<List<SportData>>() {
            override fun callback(code: Int, t: List<SportData>) {
                hasUncompletedSportLiveData.value = Pair(isFromApp, t)
            }
        })
    }
}
