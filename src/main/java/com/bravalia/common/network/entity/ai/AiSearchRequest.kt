/*
 * Carries a query text with its conversation id; both are mutable and non-null.
 */
package com.bravalia.common.network.entity.ai

data class AiSearchRequest(
    var conversationId: String,
    var query: String,
)
