/*
 * Keeps one lazily created instance whose course service, fetched from RetrofitManager on first
 * use, backs three suspend calls that add, update or read a training plan; each returns the
 * service's result unchanged.
 */
package com.bravalia.feature.course.model

import com.bravalia.common.base.BaseModel
import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.api.CourseService
import com.bravalia.common.network.entity.TrainEntityBean

class TrainPlanModel : BaseModel() {

    companion object {
        private var sharedModel: TrainPlanModel? = null

        fun getInstance(): TrainPlanModel {
            // Checks again inside the lock so that concurrent first callers end up sharing a
            // single model.
            return sharedModel ?: synchronized(this) {
                sharedModel ?: TrainPlanModel().also {
                    sharedModel = it
                }
            }
        }
    }


    private val mService: CourseService by lazy { RetrofitManager.getInstance().apiWakeTrain }

    suspend fun addTrainPlan(bean: TrainEntityBean.RequestAddTrainPlanBean): BaseResult<String> =
        mService.addTrainPlan(bean)

    suspend fun editTrainPlan(bean: TrainEntityBean.RequestAddTrainPlanBean): BaseResult<String> =
        mService.updateTrainPlan(bean)


    suspend fun requestTrainPlanInfo() = mService.getPlanInfo()

}
