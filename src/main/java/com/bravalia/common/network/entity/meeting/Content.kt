/*
 * One transcript entry with an integer type, speaker, time text, original text and its
 * translation.
 */
package com.bravalia.common.network.entity.meeting

data class Content(
    val type: Int,
    val text: String,
    val transText: String,
    val textTime: String,
    val spokesman: String,
)
