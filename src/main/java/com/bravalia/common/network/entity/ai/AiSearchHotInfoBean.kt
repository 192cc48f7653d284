/*
 * Holds one hot-search item's fields as an immutable data class, where every property is nullable,
 * so each reader must handle null for any of them.
 */
package com.bravalia.common.network.entity.ai

import java.io.Serializable

/**
 * Implementing Serializable works because every property is a String, Int or Long, all of which
 * Java serialization supports.
 */
data class AiSearchHotInfoBean(
    val categoryLevel1: String?,
    val categoryLevel2: String?,
    val click: Int?,
    val coverUrl: String?,
    val expIds: String?,
    val itemId: String?,
    val itemTime: Long?,
    val mobileUrl: String?,
    val predictScore: Int?,
    val publishTime: Long?,
    val publisherName: String?,
    val recallFrom: Int?,
    val recallScore: Int?,
    val sceneId: String?,
    val show: String?,
    val source: String?,
    val strategyId: Int?,
    val tag: String?,
    val title: String?,
    val traceId: String?,
    val url: String?
): Serializable
