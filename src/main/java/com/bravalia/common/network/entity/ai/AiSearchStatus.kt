/*
 * Pairs a name with a non-null boolean status; both are read-only.
 */
package com.bravalia.common.network.entity.ai

data class AiSearchStatus(
    val name: String,
    val status: Boolean
)
