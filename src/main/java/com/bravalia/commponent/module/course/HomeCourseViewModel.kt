package com.bravalia.commponent.module.course

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.entity.course.CourseMainSection

class HomeCourseViewModel : BaseViewModel() {

    /**
     * Built on first use, so the singletons are created on the first list request.
     */
    private val repository: HomeCourseRepository by lazy {
        HomeCourseRepository.getInstance(
            HomeCourseNetWork.getInstance(),
            HomeCourseDao.getInstance()
        )
    }

    val recommendListData = MutableLiveData<List<CourseMainSection>>()

    fun getRecommendList(type: String, refresh: Boolean) {
        launchGo({
            // The block runs on an IO thread, so the list is posted to the main thread.
            recommendListData.postValue(repository.getData(type, refresh))
        })
    }
}
