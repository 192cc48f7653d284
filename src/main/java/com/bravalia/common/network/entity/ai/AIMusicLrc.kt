/*
 * Pairs an id with optional lyric, audioUser and status strings.
 */
package com.bravalia.common.network.entity.ai

data class AIMusicLrc(
    val id: String,
    val lyric: String?,
    val audioUser: String?,
    val status: String?
)
