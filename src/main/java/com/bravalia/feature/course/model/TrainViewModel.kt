/*
 * Tracks a running course workout. initData works out a per-second calorie rate from the course's
 * actions and starts a timer, which adds to the elapsed duration only while unpaused. Each
 * calculateKcal call adds that rate to the shared TrainCurrentBean and posts it through trainBean.
 * saveTrain then reads that bean and the course details, uploads a course record through
 * HiDataManager, sends a movement record to the server and posts true to savePlanResult on
 * success.
 */
package com.bravalia.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.TrainEntityBean
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.network.entity.course.TrainCurrentBean
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.course.CourseBizManager
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.sport.SportCourseEntity
import com.bravalia.feature.course.R
import java.math.BigDecimal
import java.util.Random

class TrainViewModel : BaseViewModel() {

    private var courseDetailBean: CourseDetailBean? = null

    private var courseId: Int = 0
    private var perSecondKcal: Double = 0.0

    private val encourageTip by lazy {
        Utils.getApp().resources.getStringArray(R.array.course_encourage_tip)
    }

    /**
     * Changed in place by the timer and by calculateKcal; startTime is fixed, in seconds, when the
     * view model is created.
     */
    private val currentBean = TrainCurrentBean(0, 0.0, System.currentTimeMillis() / 1000)

    val trainBean: MutableLiveData<TrainCurrentBean> = MutableLiveData<TrainCurrentBean>().apply {
        value = currentBean
    }

    private val rxTimerUtil: RxTimerUtil = RxTimerUtil()

    private var videoTotalDuration = 1
    var restTotalDuration = 1 //休息总时长

    /**
     * Starts paused, so the timer counts nothing until setPause(false) is called.
     */
    private var isPause = true


    val encourageString: String
        get() {
            val nextInt = Random().nextInt(encourageTip.size)
            return encourageTip[nextInt]
        }


    fun initData(bean: CourseDetailBean, id: Int) {
        courseDetailBean = bean
        courseId = id
        // The rate and the timer are set up inside launchIO, so calculateKcal calls made before
        // that block runs add the initial rate of 0.
        launchIO {
            var actionSeconds = 0L
            bean.courseActionVOList.forEach { vo ->
                actionSeconds += vo.videoDuration - vo.videoStartTime
            }
            // The rate is rounded half-up to two decimals: 100 kcal over 300 action seconds gives
            // 0.33 per second. Zero total seconds makes BigDecimal.divide throw.
            perSecondKcal = divide(bean.kcal, actionSeconds.toInt(), 2)
            startTimer()
        }
    }

    private fun startTimer() {
        rxTimerUtil.apply {
            interval(10, 1000) { _ ->
                if (!isPause) {
                    videoTotalDuration += 1
                    // Rest time set from outside is added to the counted video seconds, for
                    // example 40 + 15 gives 55.
                    currentBean.totalDuration = videoTotalDuration + restTotalDuration
                }
            }
        }
    }


    fun setPause(pause: Boolean) {
        isPause = pause
    }


    private fun stopTimer() {
        rxTimerUtil.cancel()
        videoTotalDuration  = 0
    }

    override fun onCleared() {
        stopTimer()
        super.onCleared()
    }


    private fun divide(valueOne: Int, valueTwo: Int, scale: Int): Double {
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        // Builds each operand from its decimal string, such as "7.0", rather than from the binary
        // double value.
        val b1 = BigDecimal(valueOne.toDouble().toString())
        val b2 = BigDecimal(valueTwo.toDouble().toString())
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    //当前总消耗卡
    fun calculateKcal() {
        currentBean.calorie += perSecondKcal
        // Posts the same changed object, so observers also see whatever the timer has written to
        // totalDuration.
        trainBean.postValue(currentBean)
    }


    //上传有氧数据
    val savePlanResult = MutableLiveData<Boolean>()

    fun saveTrain(pos: Int) {
        // One random encouragement line is read into a local before the records are built, so both
        // uploads carry the same text.
        launchOnlyResult(block = {
            var courseName = ""
            var courseType = 0
            var movementId = 0
            var actionCount = 0
            var video = ""
            var movementDuration = 0
            var totalKcal = 0.0
            val now = System.currentTimeMillis() / 1000
            courseDetailBean?.let {
                courseName = it.name
                courseType = it.courseType
                // pos indexes courseActionVOList directly, so it must lie within the list's range.
                // If courseDetailBean is null, the name, type and ids keep their defaults.
                movementId = it.courseActionVOList[pos].id
                actionCount = it.courseActionVOList.size
                video = it.courseActionVOList[pos].video
            }
            trainBean.value?.apply {
                movementDuration = totalDuration
                totalKcal = calorie
            }

            val encourageString = encourageString
            val uid = (if (UserDao.getUid().isEmpty()) {
                // An empty stored uid is sent as user 0; any other value must parse as an Int.
                0
            } else {
                UserDao.getUid().toInt()
            })


            val saveSportMovementBean = TrainEntityBean.SaveSportMovementBean(
                userId = uid,
                courseId,
                courseType,
                movementId,
                courseName,
                if (ServiceManager.deviceService.isConnected()) {
                    // Heart rate is taken from the course manager only while the device reports a
                    // connection; otherwise 0 is sent.
                    CourseBizManager.getInstance().trainDeviceHeartData.value
                } else {
                    0
                },
                encourageString,
                mode = 1,
                actionCount,
                movementDuration,
                status = 1,
                startTime = currentBean.startTime,
                totalKcal,
                gmtModified = now
            )

            val items = SportData().createCourse(
                uid = uid,
                courseId = courseDetailBean?.courseCode
                    ?: 0,
                duration = movementDuration,
                avgHeartRate = saveSportMovementBean.heartRate ?: 0,
                startTime = currentBean.startTime,
                totalKcal = totalKcal,
                status = 1,
                SportCourseEntity(
                    courseId.toLong(),
                    courseDetailBean?.shareImg ?: "",
                    movementId.toLong(),
                    video,
                    encourageString,
                    courseName,
                    1,
                    actionCount
                )
            )
            HiDataManager.uploadSportDataNoResponse(items)
            GlobalLiveDataManager.instance.motionRecordLiveData.postValue(items.type)

            RetrofitManager.getInstance().apiWake.saveMovementData(
                6,
                now,
                saveSportMovementBean
            )

        }, success = {
            savePlanResult.postValue(true)
        })

    }

}
