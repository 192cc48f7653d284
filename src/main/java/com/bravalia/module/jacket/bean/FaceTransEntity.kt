/*
 * Holds one phrase of a two-sided translation view. Left entries report item type 0 and right
 * entries 1, and afterStr is filled in later.
 */
package com.bravalia.module.jacket.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FaceTransEntity(
    val id: Long, val beforeStr: String, val isLeft: Boolean, var afterId: String
) : MultiItemEntity {
    override val itemType: Int = if (isLeft) 0 else 1
    var afterStr: String = ""
    @Transient
    var isPlaying: Boolean = false
}
