/*
 * Query and style for a job; the private batchSize is fixed and left out of equals.
 */
package com.bravalia.common.net.entity.aigc

data class AiGcSubmitParams(
    var query: String,
    var style: String
) {
    private val batchSize: Int = 1
}
