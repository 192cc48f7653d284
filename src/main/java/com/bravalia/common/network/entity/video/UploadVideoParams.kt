/*
 * Collects the values for a video upload, all with defaults: both category levels start at -1,
 * other numbers at zero and strings empty, visibility included.
 */
package com.bravalia.common.network.entity.video

data class UploadVideoParams(
    var coverUrl: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var categoryUrl: String = "",
    var categoryTitle: String = "",
    var categoryContent: String = "",
    var categorySize: Double = 0.0,
    var categoryDuration: Long = 0,
    var categoryLevel1: Int = -1,
    var categoryLevel2: Int = -1,
    var country: Int = 0,
    var selfClarification: String = "",
    var categoryVisibility: String = ""
)
