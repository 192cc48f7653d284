/*
 * Holds one follow record, where only id is non-null and attentionStatus can be reassigned.
 */
package com.bravalia.common.network.entity.video

class FollowEntity(
    val id: String,
    val userId: String?,
    val pushId: String?,
    val categoryId:Int?,
    val pushName: String?,
    val pushAvatar: String?,
    var attentionStatus: Int?
)
