/*
 * Holds one non-null string value in its only field, word.
 */
package com.bravalia.common.network.entity.ai

data class OcrWords(
    val word: String
)
