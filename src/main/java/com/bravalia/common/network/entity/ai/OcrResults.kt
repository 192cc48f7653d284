/*
 * Holds a single result entry that always carries exactly one non-null words object.
 */
package com.bravalia.common.network.entity.ai

data class OcrResults(
    val words: OcrWords
)
