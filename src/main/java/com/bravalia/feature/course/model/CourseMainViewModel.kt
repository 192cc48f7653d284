/*
 * Loads course sections, course types and per-type course pages from the training API into
 * LiveData, and keeps serialized copies on disk. getAllCourse hands the response to wrapData,
 * which flattens it, posts it and saves it where getCacheCourse reads it back. getCourseTypeList
 * and getCourseList post any cached copy before their request, then overwrite both the LiveData
 * and the cache when the request succeeds.
 */
package com.bravalia.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.course.CourseMainSection
import com.bravalia.common.network.entity.course.CourseSectionBean
import com.bravalia.common.network.entity.course.CourseType
import com.bravalia.common.utils.SerializableUtil

class CourseMainViewModel : BaseViewModel() {
    /**
     * Written by wrapData and read by getCacheCourse, so both must keep using this one name.
     */
    internal val fileName = "cache_course_all_list"

    val allCourseData = MutableLiveData<List<CourseMainSection>>()
    val errorData = MutableLiveData<Boolean>()

    val courseTypeListData = MutableLiveData<List<CourseType>>()
    private val fileNameWithCourseType = "course_type_list"
    val courseListData = MutableLiveData<List<CourseMainSection>>()

    /**
     * Format pattern filled with the course type, so type 3 maps to course_list_3 and each type
     * keeps its own first-page cache.
     */
    internal val courseListFileName = "course_list_%d"

    fun getAllCourse() {
        // On failure a toast of the form code:message is posted and errorData is set to false.
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiWakeTrain.getAllCourseList()
        }, success = {
            wrapData(it)
        }, error = {
            defUI.toastEvent.postValue("${it.code}:${it.errMsg}")
            errorData.value = false
        })
    }

    private fun wrapData(list: List<CourseSectionBean>) {
        launchIO {
            val result = mutableListOf<CourseMainSection>()
            list.forEach { courseSectionBean ->
                val title = courseSectionBean.name
                // A header entry carrying the section name goes before that section's courses, so
                // two sections holding 2 and 3 courses flatten to 7 entries.
                result += CourseMainSection(0, title)
                val nodes = courseSectionBean.courseVOList
                result.addAll(nodes)
            }
            allCourseData.postValue(result)
            SerializableUtil.saveSerializable(Utils.getApp(), result, fileName)
        }
    }

    fun getCacheCourse(): List<CourseMainSection> {
        return SerializableUtil.readObjectForList(Utils.getApp(), fileName)
    }

    fun getCourseTypeList() {
        // A non-empty cached list is posted first, but the request below still runs, and its
        // result replaces the cached one.
        launchOnlyResult(block = {
            val cache = SerializableUtil.readObjectForList<CourseType>(Utils.getApp(), fileNameWithCourseType)
            if (cache != null && cache.isNotEmpty()) {
                courseTypeListData.postValue(cache)
            }
            RetrofitManager.getInstance().apiWakeTrain.getCourseTypeList()
        }, success = {
            courseTypeListData.value = it
            SerializableUtil.saveSerializable(Utils.getApp(), it, fileNameWithCourseType)
        })
    }

    fun getCourseList(courseType: Int, pageNum: Int) {
        launchOnlyResult(block = {
            if (pageNum == 1) {
                // Only page 1 is read from and written to the cache; later pages always come from
                // the network.
                val cache: List<CourseMainSection> = SerializableUtil.readObjectForList(Utils.getApp(), String.format(courseListFileName, courseType))
                courseListData.postValue(cache)
            }
            RetrofitManager.getInstance().apiWakeTrain.getCourseList(courseType, pageNum, 10)
        }, success = {
            courseListData.value = it.records
            if (pageNum == 1) {
                SerializableUtil.saveSerializable(Utils.getApp(), it.records, String.format(courseListFileName, courseType))
            }
        })
    }
}
