/*
 * One week of a training plan; its list of day nodes starts empty rather than null.
 */
package com.bravalia.common.network.entity.course

import java.io.Serializable

/**
 * 训练计划的一周：第几周、提醒时间（HH:mm）与这一周的七天
 */
class PlanDetailBean : Serializable {
    var weekNum: Int = 0
    var remindTime: String = ""
    var exercisePlanWeekDetailsVOList: MutableList<PlanDetailTitleBean> = mutableListOf()
}
