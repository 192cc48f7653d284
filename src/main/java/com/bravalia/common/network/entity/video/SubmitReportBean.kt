/*
 * Carries one report submission: ids, scene, chosen report type, file strings and detail text.
 */
package com.bravalia.common.network.entity.video

data class SubmitReportBean(
    var categoryId: Int,
    var pushId: Int,
    var scene: String,
    var reportType: String,
    var reportFiles: List<String>,
    var reportDetailDesc: String
)
