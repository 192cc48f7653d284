/*
 * Records a browse stop time for an item; every other field may be null.
 */
package com.bravalia.common.network.entity.video

import androidx.annotation.Keep

@Keep
class BrowseVideo(
    var userId: String?,
    var categoryId: String?,
    var browseStopTime: Int = 0,
    var expIds: String?,
    var traceId: String?,
    var sceneId: String?,
    var itemId: String?
)
