/*
 * Loads the training plan week by week, marks today's day as expanded and copies each day's
 * exercise list into its child nodes before publishing the list. It can also delete the plan or
 * change the reminder time, and each of these sets a Boolean LiveData to true on success. Each
 * call gets its request lambda and its success lambda from launchOnlyResult. The server calls that
 * send time use whole seconds since the epoch.
 */
package com.bravalia.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.TimeUtils
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.course.PlanDetailBean

class PlanDetailViewModel: BaseViewModel() {

    val planDetailBeanData = MutableLiveData<List<PlanDetailBean>>()

    /**
     * A null weekNumList is passed to the request unchanged, so the server gets no week filter.
     */
    fun requestPlanDetailList(weekNumList: List<Int>? = null) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiWakeTrain.requestPlanDetailList(
                weekNumList,
                0,
                System.currentTimeMillis() / 1000
            )
        }, {
            for (item in it) {
                for (planBean in item.exercisePlanWeekDetailsVOList) {
                    // This is true only when day, read as yyyy-MM-dd, falls on the current local
                    // date, so only today's entry opens by default.
                    planBean.expanded = TimeUtils.isToday(
                        planBean.day,
                        TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                    )
                    val exercisePlanDetailsBeans = planBean.exercisePlanDetailsVOList
                    // A day whose details are null gets no child nodes and keeps its earlier
                    // status.
                    if (exercisePlanDetailsBeans != null) {
                        planBean.childNode.addAll(exercisePlanDetailsBeans)
                        planBean.status = true
                    }
                }
            }
            // This uses setValue, so the success lambda must run on the main thread.
            // deletePlanDetail uses postValue instead.
            planDetailBeanData.value = it
        })
    }

    val deleteResult = MutableLiveData<Boolean>()

    fun deletePlanDetail() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiWakeTrain.deleteTrainPlan(
                System.currentTimeMillis() / 1000
            )
        }, {
            // The flag is only set on success. A failed delete leaves deleteResult unchanged.
            deleteResult.postValue(true)
        })
    }

    val updateRemindTimeData = MutableLiveData<Boolean>()

    fun updateRemindTime(remindTime: String) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiWakeTrain.updateRemindTime(
                mapOf("remindTime" to remindTime)
            )
        }, {
            updateRemindTimeData.value = true
        })
    }
}
