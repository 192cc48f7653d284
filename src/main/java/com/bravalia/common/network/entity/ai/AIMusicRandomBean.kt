/*
 * Immutable data class pairing lyric text with an integer status and a remark string.
 */
package com.bravalia.common.network.entity.ai

data class AIMusicRandomBean(
    val contentLyric: String,
    val status: Int,
    val remark: String,
)
