/*
 * Immutable data class with four non-null String fields, a Boolean stream flag and nullable String
 * fields for everything else.
 */
package com.bravalia.common.network.entity.ai

/**
 * Values such as duration, refundCredits and hasVocal are typed as Strings, so callers must parse
 * them.
 */
data class AIMusicMetaData(
    val tags: String,
    val prompt: String,
    val gptDescriptionPrompt: String,
    val audioPromptId: String?,
    val history: String?,
    val concatHistory: String?,
    val type: String,
    val duration: String?,
    val refundCredits: String?,
    val stream: Boolean,
    val infill: String?,
    val hasVocal: String?,
    val isAudioUploadTosAccepted: String?,
    val errorType: String?,
    val errorMessage: String?,
)
