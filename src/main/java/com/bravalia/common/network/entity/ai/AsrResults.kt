/*
 * Carries one result segment: start and end times, nullable text, raw word bytes, a final flag and
 * its sentence sequence.
 */
package com.bravalia.common.network.entity.ai

data class AsrResults(
    val startTime: Int,
    val endTime: Int,
    val text: String?,
    val words: ByteArray,
    val finalResult: Boolean,
    val sentenceSeq: Int
)
