/*
 * Wraps a single text value that may be null, so callers must check.
 */
package com.bravalia.common.network.entity.ai

data class AiSearchText(
    val text: String?
)
