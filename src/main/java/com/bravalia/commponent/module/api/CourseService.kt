package com.bravalia.commponent.module.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.common.SingleLiveEvent
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.network.entity.course.PlanDetailBean
import com.bravalia.common.network.entity.course.PlanDetailTitleBean

/**
 * 课程相关功能
 */
interface CourseService : IProvider {

    /**
     * 获取设备的本地存储课程的数据信息
     */
    fun getCourseDeviceData()

    /**
     * 发送指令查询版本号
     */
    fun requestCourseDeviceVersion()

    /**
     * 处理课程开始指令
     */
    fun handCourseStart(data: List<Int>)

    /**
     * 给训练设备发送课程源数据
     */
    fun sendTrainDetail(detailBean: CourseDetailBean, index:Int)

    /**
     * 给训练设备发送计划数据列表
     * @remindTime -- HH:MM格式的提醒时间
     */
    fun sendTrainPlanInfo(detailBean: MutableList<PlanDetailBean>, list: MutableList<PlanDetailTitleBean>, remindTime: String)

    /**
     * status -- 0.计划发起删除操作, 设备丢弃这个计划 1.发送数据完成可以校验了
     */
    fun sendTrainPlanStatus(status: Int)

    /**
     * 发送课程的状态
     */
    fun sendCourseAppStatus(courseId: Int, isFinishDownload: Boolean)

    /**
     * 通知训练设备界面显示
     */
    fun sendTrainResponseStatus()

    /**
     * 给外设训练返回实时的通知状态，0:佩戴正常，1:佩戴异常，2:设备摔落
     */
    fun getTrainDeviceStatusLiveData(): SingleLiveEvent<Int>

    /**
     * 返回心率
     */
    fun getTrainDeviceHeartData(): SingleLiveEvent<Int>
}
