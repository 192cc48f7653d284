/*
 * Holds one page of AIMusicBean records, plus the total, size and current counters.
 */
package com.bravalia.common.network.entity.ai

data class AIMusicListBean(
    val records: List<AIMusicBean>,
    val total: Int,
    val size: Int,
    val current: Int
)
