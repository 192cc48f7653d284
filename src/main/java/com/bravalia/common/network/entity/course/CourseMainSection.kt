/*
 * A course card or a section header for a multi-type list, told apart by type.
 */
package com.bravalia.common.network.entity.course

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 首页推荐的一门课程：消耗（kcal）、时长（min）、难度、参与人数与点赞/评论/分享数。
 * 课程列表中 type 0 为分组标题（sectionName），1 为课程。
 */
data class CourseMainSection(
    var id: Int = 0,
    var name: String = "",
    var outsideImg: String = "",
    var kcal: String = "",
    var min: String = "",
    var grade: Int = 0,
    var num: Int = 0,
    var likeNum: Int = 0,
    var commentNum: Int = 0,
    var shareNum: Int = 0,
    var courseType: Int = 0,
    var type: Int = 1,
    var sectionName: String = ""
) : MultiItemEntity, Serializable {

    /**
     * Builds a header row. A call with two positional arguments resolves here, not to the primary
     * constructor's id and name, so (0, "Hot") is a title.
     */
    constructor(type: Int, sectionName: String) : this(id = 0, type = type, sectionName = sectionName)

    override val itemType: Int
        get() = type
}
