/*
 * Keeps one shared repository whose getData passes cacheNetCall a network fetch, a local read, a
 * local write and a check on the local result, each keyed by type.
 */
package com.bravalia.commponent.module.course

import com.bravalia.common.base.BaseModel
import com.bravalia.common.network.entity.course.CourseMainSection

class HomeCourseRepository private constructor(
    private val netWork: HomeCourseNetWork,
    private val localData: HomeCourseDao
) : BaseModel() {

    /**
     * The last lambda is true only when refresh is false and the local list is non-null and
     * non-empty.
     */
    suspend fun getData(type: String, refresh: Boolean) =
        cacheNetCall(
            { netWork.getData(type) },
            { localData.getData(type) },
            { localData.insertData(type, it) },
            { refresh.not() && it.isNullOrEmpty().not() }
        )

    companion object {

        @Volatile
        private var INSTANCE: HomeCourseRepository? = null

        fun getInstance(netWork: HomeCourseNetWork, localData: HomeCourseDao) =
            INSTANCE ?: synchronized(this) {
                // Checking again under the lock stops two threads that both saw null from building
                // two instances.
                INSTANCE ?: HomeCourseRepository(netWork, localData).also { INSTANCE = it }
            }
    }
}
