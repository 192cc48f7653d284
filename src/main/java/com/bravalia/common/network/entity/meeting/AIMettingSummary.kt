/*
 * Holds one AI meeting summary by wrapping a single SummarizationData value.
 */
package com.bravalia.common.network.entity.meeting

data class AIMettingSummary(
    // 主题概要内容
    val summarization: SummarizationData
)
