package com.bravalia.module.ai.bean

/**
 * Translated text of one sentence, numbered by sentence_seq like ASRResult.
 */
data class TransResult(
    val text: String?,
    val final_result: Boolean,
    val sentence_seq: Int
)
