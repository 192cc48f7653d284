/*
 * Holds the state for a course's details and comments, posting a comment, and two kinds of like
 * toggle. Each method passes launchOnlyResult a block that calls apiWakeTrain and a block that
 * stores the result in that method's own MutableLiveData for the UI to observe. The methods share
 * no state and need no call order.
 */
package com.bravalia.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.course.CommentBean
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.network.entity.course.SendCommentBean
import com.bravalia.common.storage.UserDao

class CourseCommentListViewModel : BaseViewModel() {

    val courseDetailsData = MutableLiveData<CourseDetailBean>()

    fun getCourseDetails(courseId: Int) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiWakeTrain.getCourseDetails(courseId)
            }, { courseDetailsData.value = it }
        )
    }

    var courseCommonLiveData = MutableLiveData<CommentBean>()

    fun getCommonList(id: Int, pageNum: Int) {
        launchOnlyResult({
            // Page size is fixed at 10, and pageNum is passed through unchanged, so the caller
            // keeps track of paging.
            RetrofitManager.getInstance().apiWakeTrain.getCommentList(id, pageNum, 10)
        }, {
            courseCommonLiveData.value = it
        })
    }

    var sendCommentData = MutableLiveData<String>()

    fun sendComment(courseId: Int, content: String) {
        launchOnlyResult(
            {
                // The author's avatar and nickname come from the stored user at send time, not
                // from the caller.
                val user = UserDao.getUser();
                RetrofitManager.getInstance().apiWakeTrain.sendComment(
                    SendCommentBean(
                        courseId,
                        content,
                        user.avatar,
                        user.nickname
                    )
                )
            },
            { sendCommentData.value = it }
        )
    }

    val praiseResult = MutableLiveData<Boolean>()

    fun praise(courseId: Int, like: Boolean) {
        launchOnlyResult({
            // like true is sent as 0 and false as 1. The third field is 0 here and 1 in like(),
            // which is the only difference between the two requests.
            val bean = BasicRequest.LikeBean(courseId, if (like) 0 else 1, 0)
            RetrofitManager.getInstance().apiWakeTrain.like(bean)
        }, { praiseResult.value = it })
    }

    val likeData = MutableLiveData<Boolean>()

    fun like(courseId: Int, like: Boolean) {
        launchOnlyResult({
            val bean = BasicRequest.LikeBean(courseId, if (like) 0 else 1, 1)
            RetrofitManager.getInstance().apiWakeTrain.like(bean)
        }, { likeData.value = it })
    }

}
