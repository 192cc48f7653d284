/*
 * A leaf row in the expandable plan list. It has no child nodes, and itemType returns type so the
 * adapter picks its layout.
 */
package com.bravalia.common.network.entity.course

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

/**
 * 训练计划某天的一项：课程（courseId）或跑步，消耗、时长、难度、完成状态（1 已完成）。
 * type 决定列表样式：5 课程项，2 计划未开始提示，-1 无计划提示
 */
class PlanDetailContentBean : BaseNode(), MultiItemEntity, Serializable {
    var id: Int = 0
    var courseId: Int = 0
    var name: String = ""
    var planImg: String = ""
    var day: String = ""
    var kcal: Int = 0
    var min: Int = 0
    var grade: Int = 0
    var exerciseType: Int = 0
    var status: Int = 0
    var isStartTime: Int = 0
    /**
     * Defaults to 5, the course row.
     */
    var type: Int = 5

    /**
     * Null means this node has no children.
     */
    override val childNode: MutableList<BaseNode>? = null

    override val itemType: Int
        get() = type
}
