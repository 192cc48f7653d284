/*
 * Immutable holder for an integer status, a result string and a message string.
 */
package com.bravalia.common.network.entity.other

 data class WKAsrResult(
        val status: Int,
        val result: String,
        val message: String,
)
