/*
 * Holds training plan settings for observers through two LiveData fields, filled by two
 * independent requests. The plan detail request first publishes a list cached on disk, then
 * fetches the whole week from the server starting now (in epoch seconds). On success it flattens
 * every plan's week details into one list, saves that list back to the same cache, and publishes
 * it again.
 */
package com.bravalia.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.network.entity.course.PlanDetailBean
import com.bravalia.common.network.entity.course.PlanDetailTitleBean
import com.bravalia.common.temp.ResponseThrowable
import com.bravalia.common.utils.SerializableUtil
import com.bravalia.commponent.module.course.CourseBizManager

/**
 *@description:  //训练计划设置
 */
class TrainingPlanViewModel : BaseViewModel() {

    val planDetailData = MutableLiveData<List<PlanDetailTitleBean>>()
    /**
     * Cache file name shared by the read in the request block and the write on success, so the
     * next call starts from the last server list.
     */
    private val fileName = "user_tran_plan_list"
    val weekPlanInfoData = MutableLiveData<BasicResponse.WeekPlanInfo>()

    fun requestPlanDetailList() {
        launchOnlyResult(
            block = {
                val list = SerializableUtil.readObjectForList<PlanDetailTitleBean>(
                    Utils.getApp(),
                    fileName
                )
                planDetailData.postValue(list)
                // First parameter keeps its default value
                RetrofitManager.getInstance()
                    .apiWakeTrain.requestPlanDetailList(isWholeWeek = 1, startDate = System.currentTimeMillis() / 1000)
            },
            success = { it: List<PlanDetailBean> ->
                val list = arrayListOf<PlanDetailTitleBean>()
                it.forEach { plan ->
                    list.addAll(plan.exercisePlanWeekDetailsVOList)
                }
                SerializableUtil.saveSerializable(Utils.getApp(), list, fileName)
                planDetailData.value = list
                if (list.isNotEmpty()){
                    // A non-empty flattened list means at least one plan came back, so it[0]
                    // always exists here.
                    CourseBizManager.getInstance().sendTrainPlanInfo(it.toMutableList(),list, it[0].remindTime)
                }
            }
        )
    }

    /**
     * Sends the current time as epoch seconds in string form; failures are only logged, so
     * weekPlanInfoData keeps its previous value.
     */
    fun requestWeekPlanInfo() {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiWakeTrain.getWeekPlanInfo("${System.currentTimeMillis() / 1000}")
            },
            success = {
                weekPlanInfoData.value = it
            },
            error = { it: ResponseThrowable ->
                LogUtils.e(TAG, "${it.code}:${it.errMsg}")
            }
        )
    }
}
