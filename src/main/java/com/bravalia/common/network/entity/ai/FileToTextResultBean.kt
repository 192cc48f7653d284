/*
 * Holds a task's status, ids, duration and timing fields plus a result that may be null, so
 * callers must handle its absence.
 */
package com.bravalia.common.network.entity.ai

data class FileToTextResultBean(
    val result: TextResult?,
    val statusCode: Int,
    val statusText: String,
    val taskId: String,
    val bizDuration: Int,
    val solveTime: Int,
    val requestTime: Long,
    val requestId: String
)
