/*
 * Request payload that pairs an output file name with the transcript entries it should contain.
 */
package com.bravalia.common.network.entity.meeting

data class CreateSummaryToWordBean(
    val fileName: String,
    val contents: List<Content>
)
