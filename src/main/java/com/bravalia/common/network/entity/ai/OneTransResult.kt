/*
 * Ties source and target languages and a sentence sequence to three result parts, any of which may
 * be null.
 */
package com.bravalia.common.network.entity.ai

data class OneTransResult(
    val fromLang: String,
    val toLang: String,
    val sentenceSeq: Int,
    val asrResults: AsrResults?,
    val transResults: TransResults?,
    val ttsResults: TtsResults?,
)
