/*
 * Wraps a nullable list of result entries, so an absent list stays distinct from an empty one.
 */
package com.bravalia.common.network.entity.ai

data class OcrResultList(
    val results: List<OcrResults>?,
)
