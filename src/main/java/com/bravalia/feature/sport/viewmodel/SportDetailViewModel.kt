package com.bravalia.feature.sport.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.sport.SportUploadRecordResponse
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.module.data.SportData

/**
 * A finished workout's detail: submits it to the server, which answers with the personal bests
 * it sets.
 */
class SportDetailViewModel : BaseViewModel() {
    private val uploadSportDataLiveData = MutableLiveData<SportUploadRecordResponse>()

    fun getUploadSportDataLiveData(): MutableLiveData<SportUploadRecordResponse> = uploadSportDataLiveData

    fun uploadSportData(sportData: SportData) {
        val record = mapOf(
            // The month as yyyyMM, under which the history lists it.
            "dayNo" to DateUtil.toString(sportData.startTime * 1000, "yyyyMM").toInt(),
            "sportType" to sportData.type,
            "sourceType" to sportData.otherEntity.sourceType,
            "startingTime" to sportData.startTime,
            "kcal" to sportData.kcal,
            "totalTime" to sportData.duration,
            "distance" to sportData.distance,
            "slowPace" to sportData.otherEntity.slowKmPace,
            "fastSpeed" to sportData.otherEntity.fastSpeed,
            "unusually" to sportData.otherEntity.unusually
        )
        launchOnlyResult({
            RetrofitManager.getInstance().apiSport.uploadSingleSport(System.currentTimeMillis() / 1000, record)
        }, {
            uploadSportDataLiveData.value = it
            // The sport tab's totals of this workout's category are asked again.
            GlobalLiveDataManager.instance.motionRecordLiveData.postValue(sportData.type)
        }, isShowDialog = false)
    }
}
