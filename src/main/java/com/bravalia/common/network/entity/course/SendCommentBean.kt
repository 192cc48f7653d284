package com.bravalia.common.network.entity.course

/**
 * 发送评论：课程、内容与评论人的头像和昵称
 */
data class SendCommentBean(
    val courseId: Int,
    val content: String,
    val avatar: String?,
    val nickname: String?
)
