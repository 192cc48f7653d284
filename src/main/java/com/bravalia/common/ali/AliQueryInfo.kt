/*
 * Data holder for one query result: task id, result text, status code and message.
 */
package com.bravalia.common.ali

data class AliQueryInfo(
    val task_id: String,
    val result: String,
    val status: Int,
    val message: String
)
