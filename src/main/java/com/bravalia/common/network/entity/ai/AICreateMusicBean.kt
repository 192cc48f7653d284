/*
 * Holds one generated music record: media URLs, creator profile, play and upvote counts and an
 * AIMusicMetaData. Equals, hashCode and copy use every constructor field.
 */
package com.bravalia.common.network.entity.ai

/**
 * Only id and title are var, so changing them changes equals and hashCode. Only imageUrl,
 * imageLargeUrl, reaction and status may be null.
 */
data class AICreateMusicBean(
    var id: String,
    val videoUrl: String,
    val audioUrl: String,
    val imageUrl: String?,
    val imageLargeUrl: String?,//封面
    val isVideoPending: Boolean,
    val majorModelVersion: String,
    val modelName: String,//作曲用的什么模型
    val isLiked: Boolean,
    val userId: String,
    val displayName: String,
    val handle: String,
    val isHandleUpdated: Boolean,
    val avatarImageUrl: String,
    val isTrashed: String,
    val reaction: String?,
    val createdAt: String,//创建时间
    val status: String?,
    var title: String,
    val playCount: Int,
    val upvoteCount: Int,
    val isPublic: Boolean,
    val makeInstrumental: Boolean,
    val metadata: AIMusicMetaData,

)
