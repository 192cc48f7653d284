/*
 * Caches recommended course lists on disk per type, serialising them through SerializableUtil
 * under the file name home_course_list_<type>. A double-checked, volatile singleton provides one
 * shared instance.
 */
package com.bravalia.commponent.module.course

import com.blankj.utilcode.util.Utils
import com.bravalia.common.network.entity.course.CourseMainSection
import com.bravalia.common.utils.SerializableUtil

/**
 *    desc   : 首页课程列表本地缓存
 */
class HomeCourseDao {

    private val fileName = "home_course_list"


    suspend fun getData(type:String): List<CourseMainSection>? {
        // Each type string maps to its own file; for example, type "1" reads home_course_list_1.
        return SerializableUtil.readObjectForList(Utils.getApp(),fileName+"_"+type)
    }

    suspend fun insertData(type:String, data: List<CourseMainSection>): Boolean {
        return SerializableUtil.saveSerializable(Utils.getApp(), data,fileName+"_"+type)
    }


    companion object {
        @Volatile
        private var localData: HomeCourseDao? = null

        fun getInstance(): HomeCourseDao {
            if (localData == null) {
                synchronized(this) {
                    if (localData == null) {
                        localData = HomeCourseDao()
                    }
                }
            }
            return localData!!
        }
    }
}
