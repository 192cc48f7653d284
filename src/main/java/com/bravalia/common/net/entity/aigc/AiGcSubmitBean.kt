/*
 * Submit reply giving the new job id, wait time and queue position.
 */
package com.bravalia.common.net.entity.aigc

data class AiGcSubmitBean(
    val jobId: String,
    val waitTime: Int,
    val queue: Int,
)
