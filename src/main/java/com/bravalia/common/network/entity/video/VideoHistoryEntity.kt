/*
 * Wraps a video as a history list row, where layoutType chooses a normal or title layout.
 */
package com.bravalia.common.network.entity.video

import com.chad.library.adapter.base.entity.MultiItemEntity

data class VideoHistoryEntity(
    var layoutType: Int = 0,
    var title: String,
    var data: VideoEntity
) : MultiItemEntity {
    companion object {
        const val LAYOUT_NORMAL = 0
        const val LAYOUT_TITLE = 1
    }

    /**
     * The layout type is reported as the multi-item view type.
     */
    override val itemType: Int
        get() = layoutType
}
