/*
 * Pairs a text part with an integer ended field.
 */
package com.bravalia.common.network

data class GptResult(
    val part: String,
    val ended: Int
)
