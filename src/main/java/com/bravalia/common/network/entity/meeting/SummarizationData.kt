/*
 * Summary result made of paragraph summary strings in list order plus one title string.
 */
package com.bravalia.common.network.entity.meeting

data class SummarizationData(
    val paragraphSummary: List<String>,
    val fixed_title: String
)
