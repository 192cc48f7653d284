/*
 * Job status reply: queue wait, status, error code and message, and result.
 */
package com.bravalia.common.net.entity.aigc

data class AiGcInfoBean(
    val sdJobId: String,
    val jobId: String,
    val waitTime: Int,
    val jobStatus: Int,
    val jobErrCode: Int,
    val jobErrMsg: String,
    val token: String,
    val jobResult: AiGcInfoResult
)
