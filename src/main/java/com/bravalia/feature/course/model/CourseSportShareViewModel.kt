/*
 * Loads the data for a sport course share card and publishes each result through its own LiveData:
 * a download link, the background image choices and the course details. getImages can put a
 * caller-supplied image ahead of the server's images. convertSecond turns a duration into clock
 * text for the card. The requests do not depend on each other.
 */
package com.bravalia.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.course.CourseCardShareImageBean
import com.bravalia.common.network.entity.course.CourseShareDetailBean
import java.util.Locale

class CourseSportShareViewModel : BaseViewModel() {


    val downloadUrlResult: MutableLiveData<String> = MutableLiveData<String>()
    fun downloadUrl() {
        launchOnlyResult(
            block = { RetrofitManager.getInstance().apiWake.downloadUrl(LanguageUtils.getSystemLanguage().language) },
            success = {
                downloadUrlResult.value = it
            },
        )
    }

    val imagesData: MutableLiveData<CourseCardShareImageBean> =
        MutableLiveData<CourseCardShareImageBean>()

    /**
     * A non-null shareImage becomes the first entry of both the big and small image lists; with
     * null, the server lists are passed on unchanged.
     */
    fun getImages(shareImage: String?) {

        launchOnlyResult(
            block = { RetrofitManager.getInstance().apiWakeTrain.getBackgroundImage() },
            success = {

                if (shareImage != null) {
                    // Inserting at index 0 puts the caller's image first, ahead of the server's
                    // images, and requires both lists to be mutable.
                    it.bigImg.add(0, shareImage)
                    it.smallImg.add(0, shareImage)
                }
                imagesData.value = it

            }

        )
    }


    val movementCourseDetailsResult: MutableLiveData<CourseShareDetailBean> =
        MutableLiveData<CourseShareDetailBean>()

    /**
     * 课程详情
     */
    fun getMovementCourseDetails(id: Int) {
        launchOnlyResult(
            block = { RetrofitManager.getInstance().apiWake.geMovementCourseDetails(id) },
            success = {
                movementCourseDetailsResult.value = it
            },
        )
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5, so "01:02:05". Hours
     * are not capped, so 360000 gives "100:00:00". Locale.ENGLISH keeps ASCII digits under any
     * device locale.
     */
    fun convertSecond(second: Int): String {
        val hour: Long = (second / (60 * 60)).toLong()
        val minute: Long = ((second % 3600) / 60).toLong()
        val second: Long = (second % 60).toLong()
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minute, second)
    }

}
