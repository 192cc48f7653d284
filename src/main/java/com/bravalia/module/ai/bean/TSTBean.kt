/*
 * Carries one sentence's language pair, sequence number and optional recognition, translation and
 * speech results, plus a nullable code.
 */
package com.bravalia.module.ai.bean

data class TSTBean(
    val dataType: Int,
    val from_lang: String,
    val to_lang: String,
    val from_lang_id: Int,
    val to_lang_id: Int,
    val sentence_seq: Int,
    val translate_area_id: Int,
    val asr_results: ASRResult?,
    val trans_results: TransResult?,
    val tts_results: TtsResult?,
    val code: Int?
)
