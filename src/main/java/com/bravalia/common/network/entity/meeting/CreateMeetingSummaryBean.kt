/*
 * Request payload that carries the text to summarise; both options default to 1 when omitted.
 */
package com.bravalia.common.network.entity.meeting

data class CreateMeetingSummaryBean(
    val content: String,
    // 0便捷版/1精华版/2全面版
    val ruleContentType: Int = 1,
    // 1，标准模型/2，更高质量模型
    val chargeTotal: Int = 1
)
