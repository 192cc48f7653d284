/*
 * Carries cover and video pixel sizes plus file paths, defaulting to zero and empty strings.
 */
package com.bravalia.common.network.entity.video

import androidx.annotation.Keep

@Keep
data class AttrsEntity(
    var coverWidth: Int = 0,
    var coverHeight: Int = 0,
    var videoWidth: Int = 0,
    var videoHeight: Int = 0,
    var coverFilepath: String = "",
    var videoFilepath: String = ""
)
