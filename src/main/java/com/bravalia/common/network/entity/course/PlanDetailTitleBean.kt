package com.bravalia.common.network.entity.course

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

/**
 * 训练计划的一天：日期（yyyy-MM-dd）、星期（1 周一 … 7 周日）、类型（0 休息 1 跑步 2 训练）、
 * 是否有内容、是否计划开始日，以及当天的课程（可展开）
 */
class PlanDetailTitleBean : BaseExpandNode(), Serializable {
    var day: String = ""
    var week: Int = 0
    var name: String = ""
    var exerciseType: Int = 0
    var status: Boolean = false
    var isStartTime: Int = 0
    var exercisePlanDetailsVOList: MutableList<PlanDetailContentBean>? = null

    override val childNode: MutableList<BaseNode> = mutableListOf()

    /** The same flag as isExpanded, under the name the plan screens use. */
    var expanded: Boolean
        @JvmName("expandedFlag") get() = isExpanded
        @JvmName("setExpandedFlag") set(value) {
            isExpanded = value
        }
}
