/*
 * Pairs a task id and a request id with a status code and status text.
 */
package com.bravalia.common.network.entity.ai

data class FileToTextBean(
    val statusCode: Int,
    val taskId: String,
    val statusText: String,
    val requestId: String
)
