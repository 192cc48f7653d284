/*
 * Describes a video report category, its detail text, whether proof is required and its subtypes.
 */
package com.bravalia.common.network.entity.video

import java.io.Serializable

data class VideoReportEntity(
    val reportType: String,
    val reportDesc: String,
    val reportDetail: String,
    val proofRequired: Boolean,
    val subType: List<SubType>
) : Serializable
