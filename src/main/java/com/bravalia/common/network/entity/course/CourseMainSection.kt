package com.bravalia.common.network.entity.course

import java.io.Serializable

/**
 * 首页推荐的一门课程：消耗（kcal）、时长（min）、难度、参与人数与点赞/评论/分享数
 */
data class CourseMainSection(
    var id: Int = 0,
    var name: String = "",
    var outsideImg: String = "",
    var kcal: String = "",
    var min: String = "",
    var grade: String = "",
    var num: Int = 0,
    var likeNum: Int = 0,
    var commentNum: Int = 0,
    var shareNum: Int = 0
) : Serializable
