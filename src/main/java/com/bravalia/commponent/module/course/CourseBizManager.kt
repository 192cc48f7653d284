/*
 * Singleton facade that sends course and training-plan commands to the watch. Each send method
 * fetches the watch service from BleOrderManager at call time and passes its arguments through
 * unchanged, with no checks or state of its own. Two SingleLiveEvent fields carry the watch's
 * training status and live heart rate to observers. The TYPE_ constants name integer codes 0 to 8
 * for training control steps.
 */
package com.bravalia.commponent.module.course

import com.bravalia.common.SingleLiveEvent
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.network.entity.course.PlanDetailBean
import com.bravalia.common.network.entity.course.PlanDetailTitleBean
import com.bravalia.commponent.module.ble.BleOrderManager

class CourseBizManager private constructor() {


    /**
     * Watch-side training status as an Int code; there is only one of these per app because the
     * class can only be built through SingletonHolder.
     */
    val trainDeviceStatus = SingleLiveEvent<Int>()

    /**
     * 表端实时心率
     */
    val trainDeviceHeartData = SingleLiveEvent<Int>()

    companion object {
        const val TAG = "CourseBizManager"

        // Returns the holder's instance, which the Kotlin object initialises once on first access;
        // the private constructor stops anyone else from creating more.
        fun getInstance() = SingletonHolder.instance

        //开始倒计时
        const val TYPE_COUNTDOWN_START = 0

        //强制结束训练计划
        const val TYPE_STOP_PLAN = 1

        //开始训练
        const val TYPE_START = 2

        //暂停训练
        const val TYPE_PAUSE = 3

        //上一个
        const val TYPE_PREVIOUS = 4

        //下一个
        const val TYPE_NEXT = 5

        //退出
        const val TYPE_EXIT = 6

        //手机端暂停
        const val TYPE_PAUSE_OTHER = 7

        //结束
        const val TYPE_FINISH = 8

    }

    private object SingletonHolder {
        val instance = CourseBizManager()
    }

    /**
     * 下发训练计划列表数据
     */
    fun sendTrainPlanInfo(
        detailBean: MutableList<PlanDetailBean>,
        list: MutableList<PlanDetailTitleBean>,
        remindTime: String
    ) {
        // The watch service is looked up on every call rather than cached, so each send uses
        // whatever BleOrderManager returns at that moment.
        BleOrderManager.getWatchService().sendTrainPlanInfo(detailBean, list, remindTime)
    }

    /**
     * 下发当前选择计划
     */
    fun sendTrainDetail(detailBean: CourseDetailBean, index: Int) {
        BleOrderManager.getWatchService().sendTrainDetail(detailBean, index)
    }

    /**
     * 下发训练计划状态 手机端控制表端
     */
    fun sendTrainPlanStatus(status: Int) {
        BleOrderManager.getWatchService().sendTrainPlanStatus(status)
    }

    /**
     * 心率 score 步数数据返回
     */
    fun sendTrainResponseStatus() {
        BleOrderManager.getWatchService().sendTrainResponseStatus()
    }

    /**
     * 开始课程动作
     */
    fun handCourseStart(data: MutableList<Int>) {
        BleOrderManager.getWatchService().handCourseStart(data)
    }


    /**
     * 结束了 或者 结束了在下载
     */
    fun sendCourseAppStatus(courseId: Int, isFinishDownload: Boolean) {
        BleOrderManager.getWatchService().sendCourseAppStatus(courseId, isFinishDownload)
    }


}
