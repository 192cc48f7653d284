/*
 * One recognition segment: time span, text, finality flag and sentence sequence.
 */
package com.bravalia.module.ai.bean

data class ASRResult(
    val start_time: Double,
    val end_time: Double,
    val text: String,
    val final_result: Boolean,
    val sentence_seq: Int
)
