/*
 * Fetches recommended course lists by type from the course API. The Retrofit service is created
 * lazily from RetrofitManager on the first request, and a double-checked, volatile singleton
 * provides one shared instance.
 */
package com.bravalia.commponent.module.course

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.api.CourseService
import com.bravalia.common.network.entity.course.CourseMainSection

/**
 *    desc   : 首页课程列表网络请求
 */
class HomeCourseNetWork {

    private val mService: CourseService by lazy {
        RetrofitManager.getInstance().apiWakeTrain
    }

    suspend fun getData(type: String):BaseResult<List<CourseMainSection>>{
        // Suspends until the request completes and returns the BaseResult wrapper unchanged,
        // leaving callers to check it.
        return mService.getRecommendListByType(type)
    }


    companion object {
        @Volatile
        private var netWork: HomeCourseNetWork? = null

        fun getInstance(): HomeCourseNetWork {
            if (netWork == null) {
                synchronized(this) {
                    if (netWork == null) {
                        netWork = HomeCourseNetWork()
                    }
                }
            }
            return netWork!!
        }
    }
}
